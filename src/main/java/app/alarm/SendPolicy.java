package app.alarm;

import android.content.Context;

import app.common.SettingsHelper;
import app.db.ApiService;
import storage2.FunctionalityPrefs;

/**
 * "Ready" here means alarms are enabled and exact alarms can be scheduled.
 */
public class SendPolicy {
    /**
     * Calls refreshToken when either condition fails.
     */
    public static void runIfNotReady(Context ctx, ApiService api) {
        if (!FunctionalityPrefs.isAlarmEnabled() || !SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.refreshToken();
        }
    }

    /**
     * Every call reaches exactly one API call: logout when ready, refreshToken otherwise.
     */
    public static void resolveReady(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.logout();
        } else {
            api.refreshToken();
        }
    }

    /**
     * Either branch passes null to the API call.
     */
    public static void resolveWithFallback(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.submitJob(null);
        } else {
            api.uploadFile(null);
        }
    }

    public static void runIfReady(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.logout();
        }
    }
}
