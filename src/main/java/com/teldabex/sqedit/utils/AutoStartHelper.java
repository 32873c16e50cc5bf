package com.teldabex.sqedit.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.teldabex.sqedit.R;

import app.common.PreferenceUtils;
import device.DeviceDetector;
import device.VendorPermissionSettings;

/**
 * Asks once for the phone maker's auto-start permission, which some makers require before an app
 * may run its scheduled sends in the background. The answer is remembered under
 * "pref_app_auto_start" in the default preferences, so the prompt is not shown again.
 */
public class AutoStartHelper {
    public static final String PREF_AUTO_START = "pref_app_auto_start";

    private static AutoStartHelper instance;

    public static AutoStartHelper getInstance() {
        if (instance == null) {
            instance = new AutoStartHelper();
        }
        return instance;
    }

    /**
     * On a phone with a maker's auto-start manager, explains why and offers to open it. On other
     * phones nothing is shown and the preference is set at once.
     */
    public void requestAutoStart(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!hasAutoStartManager()) {
            PreferenceUtils.putBoolean(activity, PREF_AUTO_START, true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_auto_start)
                .setMessage(R.string.msg_auto_start)
                .setPositiveButton(R.string.action_open_auto_start_settings, (dialog, which) -> {
                    PreferenceUtils.putBoolean(activity, PREF_AUTO_START, true);
                    VendorPermissionSettings.openAutoStartSettings(activity);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        PreferenceUtils.putBoolean(activity, PREF_AUTO_START, true))
                .show();
    }

    private static boolean hasAutoStartManager() {
        return DeviceDetector.hasAutoStartManager() || DeviceDetector.isRestrictedDevice()
                || DeviceDetector.isStrictVendorDevice();
    }
}
