/*
 * Wraps another media3 ParsingLoadable parser. After that parser reads the stream, the result is
 * passed through its own transform method with the stored StreamKey list.
 */
package app.transform;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class TransformingParser<T extends Transformable<T>> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<? extends T> delegate;
    private final List<StreamKey> transformers;

    public TransformingParser(ParsingLoadable.Parser<? extends T> delegate, List<StreamKey> transformers) {
        this.delegate = delegate;
        this.transformers = transformers;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T value = this.delegate.parse(uri, inputStream);
        // A null or empty key list skips transform, and the delegate's result is returned exactly
        // as parsed.
        return (transformers != null && !transformers.isEmpty()) ? value.transform(transformers) : value;
    }
}
