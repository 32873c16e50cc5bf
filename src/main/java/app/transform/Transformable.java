/*
 * Lets a parsed value return a new value derived from a list of media3 StreamKey objects.
 */
package app.transform;

import androidx.media3.common.StreamKey;

import java.util.List;

public interface Transformable<T> {
    T transform(List<StreamKey> transformers);
}
