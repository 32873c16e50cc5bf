package helpers;

import android.content.Context;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.scheduler.SendPostService;

import app.common.SettingsHelper;
import app.scheduler.WorkScheduler;

/**
 * The older alarm path's calls, handed on to the classes that do the work now.
 */
public class AppHelper {

    /** Sets every pending post's alarm again, as after a reboot. */
    public static void schedule(Context context) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().getAuthComponent().rescheduleAlarmsInBackground(null);
    }

    /** Either send service: the one the alarms start, or the older intent service while it handles a post. */
    public static boolean isSendServiceRunning(Context context) {
        return SendPostService.SENDING_IN_PROGRESS || com.teldabex.sqedit.utils.SendPostIntentService.isRunning;
    }

    /** Hands each post that is due to the schedule processor, which starts its send. */
    public static void startSendService(Context context) {
        WorkScheduler.schedulePullSchedules(context);
    }

    /** Opens a web page, as the settings' links do. */
    public static void openUrl(Context context, String url) {
        SettingsHelper.openUrl(context, url);
    }
}
