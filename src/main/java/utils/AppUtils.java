package utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.common.SettingsHelper;

/**
 * Opens the device settings that the auto-send notes point at.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void openBatteryOptimizationSettings(Context context) {
        SettingsHelper.openBatteryOptimizationSettings(context);
    }

    public static void openScreenLockSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
