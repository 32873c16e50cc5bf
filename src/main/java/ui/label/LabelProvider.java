/*
 * Supplies a display string and a value string, each built from an Android Context.
 */
package ui.label;

import android.content.Context;

public interface LabelProvider {
    String getDisplayText(Context context);
    String getValueText(Context context);
}
