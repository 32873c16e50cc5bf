package app.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class AccessibilityHelper {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * True when the automation can drive another app now: the accessibility service is enabled
     * and the screen is not locked. Unlocking is left to the sending job.
     */
    public static boolean check(Context context) {
        return SettingsHelper.isAccessibilityServiceEnabled(context) && !SettingsHelper.isKeyguardLocked(context);
    }

    /**
     * Runs check before a send and logs when the other app cannot be driven yet.
     */
    public static boolean prepare(Context context) {
        boolean ready = check(context);
        if (!ready) {
            Logger2.log(AccessibilityHelper.class.getSimpleName(), "Accessibility service disabled or screen locked");
        }
        return ready;
    }
}
