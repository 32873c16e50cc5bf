package app.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class AccessibilityHelper {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
