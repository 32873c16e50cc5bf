/*
 * Applies one readiness rule to alarms: they are ready only when the alarm feature is enabled and
 * exact alarms may be scheduled. The methods differ in whether they cancel, reschedule or do both,
 * and whether they use the background calls.
 */
package app.alarm;

import android.content.Context;

import app.common.SettingsHelper;
import app.db.ApiService;
import storage2.FunctionalityPrefs;

public class SendPolicy {
    /**
     * Calls cancelAlarms when either condition fails.
     */
    public static void runIfNotReady(Context ctx, ApiService api) {
        // When the feature is off, the short-circuit skips the exact-alarm check.
        if (!FunctionalityPrefs.isAlarmEnabled() || !SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.cancelAlarms();
        }
    }

    /**
     * Every call reaches exactly one API call: rescheduleAlarms when ready, cancelAlarms otherwise.
     */
    public static void resolveReady(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.rescheduleAlarms();
        } else {
            api.cancelAlarms();
        }
    }

    /**
     * Same decision as resolveReady, but through the background variants, called with null.
     */
    public static void resolveWithFallback(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.rescheduleAlarmsInBackground(null);
        } else {
            api.cancelAlarmsInBackground(null);
        }
    }

    /**
     * Mirror of runIfNotReady: reschedules when ready and otherwise does nothing.
     */
    public static void runIfReady(Context ctx, ApiService api) {
        if (FunctionalityPrefs.isAlarmEnabled() && SettingsHelper.canScheduleExactAlarms(ctx)) {
            api.rescheduleAlarms();
        }
    }
}
