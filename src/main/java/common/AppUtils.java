package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.common.SettingsHelper;

/**
 * The older send service's toasts and battery-exemption calls, handed on to SettingsHelper.
 */
public class AppUtils {

    public static void showToast(Context context, int messageRes) {
        SettingsHelper.postToastResource(context, messageRes);
    }

    public static void showMessage(Context context, String message) {
        SettingsHelper.postToastText(context, message);
    }

    /** True while the system still optimizes the app's battery use. */
    public static boolean needsBatteryExemption(Context context) {
        return SettingsHelper.isBatteryOptimizationEnabled(context);
    }

    /** Asks the user for the exemption; a service has no task of its own, so the screen gets one. */
    public static void requestBatteryExemption(Context context) {
        context.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
