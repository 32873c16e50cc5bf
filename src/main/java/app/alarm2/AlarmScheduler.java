/*
 * Schedules and cancels exact wake-up alarms that broadcast a post id to TaskAlarmReceiver. The
 * post id is the PendingIntent request code, so each post has at most one alarm. Each cancel or
 * schedule first asks ApiService to delete the stored schedule record in the background. A
 * schedule that passes every gate then saves a new record and enables TaskBootReceiver. The list,
 * Post and short-name entry points all funnel into cancelAlarm or scheduleAlarmInternal.
 */
package app.alarm2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskAlarmReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver;

import app.db.ApiService;
import app.common.SettingsHelper;
import app.util2.DateUtils;
import storage2.FunctionalityPrefs;
import storage2.ProcessPrefs;

import java.util.List;

public class AlarmScheduler {

    /**
     * The stored record is removed even when no alarm exists. PendingIntent matching ignores
     * extras, so this lookup finds the post's alarm whatever alarmTime it carried.
     */
    public static void cancelAlarm(final Context context, final int postId, final ApiService api) {

        api.deleteScheduleInfoInBackground(postId);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TaskAlarmReceiver.class);
        intent.putExtra("postId", postId);
        // Only looks up an existing PendingIntent, never creates one
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, postId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);

        // Null means no alarm is pending for this post, so nothing is cancelled or logged.
        if(pendingIntent != null){
            mgr.cancel(pendingIntent);
            String formatted = String.format("Alarm canceled {%s}", DateUtils.nullToEmpty(postId));

            Logger2.log(formatted);
        }

    }


    public static void cancelAlarmForPost(final Context context, final Post post, final ApiService api) {

        cancelAlarm(context, post.getId(), api);

    }


    public static void cancelAlarms(final Context context, final ApiService api, final List<Integer> postIdList) {

        for (Integer postId : postIdList) {
            cancelAlarm(context, postId, api);
        }

    }

    public static void cancelAlarmsForPosts(final Context context, final List<Post> posts, final ApiService api) {

        for (Post post : posts) {
            cancelAlarmForPost(context, post, api);
        }

    }


    public static void scheduleAlarm(final String callingClass, final Context context, final Post post, final long alarmTime, final ApiService api) {
        scheduleAlarmInternal(callingClass, context, post, alarmTime, true, api);
    }


    /**
     * cancelExisting only decides whether posts being sent are skipped; any pending alarm is
     * cancelled either way, before the gates below. So passing alarmTime 0 acts as a cancel: the
     * old alarm is dropped, and the zero check returns before a new one is set.
     */
    public static void scheduleAlarmInternal(final String callingClass, final Context context, final Post post, final long alarmTime, boolean cancelExisting, final ApiService api) {

        // Skip posts that are currently being sent
        if(cancelExisting && (SendPostService.sendingPostId == post.getId() || ProcessPrefs.getPostInProgress() == post.getId())){
            String format = "Schedule alarm ignored {%s} @ %s -- callingClass: %s";
            String formatted = String.format(format, DateUtils.nullToEmpty(post.getId()), DateUtils.formatMillis(alarmTime, "dd-MM-yyyy HH:mm:ss"), callingClass);
            Logger2.log(formatted);
            return;
        }

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TaskAlarmReceiver.class);
        intent.putExtra("postId", post.getId());
        intent.putExtra("alarmTime", alarmTime);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, post.getId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);


        // This delete is requested before any gate runs, so it happens even when no new alarm
        // follows.
        api.deleteScheduleInfoInBackground(post.getId(), alarmTime);

        if(pendingIntent != null){
            try {
                mgr.cancel(pendingIntent);
                String formatted = String.format("Alarm canceled {%s} -- callingClass: %s", DateUtils.nullToEmpty(post.getId()), callingClass);
                Logger2.log(formatted);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each gate from here returns after the old alarm is already cancelled, which leaves the
        // post with no alarm: missing exact-alarm permission, alarms switched off, email posts, a
        // zero time, or a post not pending sending.
        if(!SettingsHelper.canScheduleExactAlarms(context)){
            return;
        }


        if(!FunctionalityPrefs.isAlarmEnabled()){
            return;
        }
        if(post.isEmail()){
            return;
        }
        if(alarmTime == 0L){
            return;
        }
        if(!post.isPendingSending()){
            return;
        }



        // The record is saved first; the alarm request follows in its own try block.
        api.saveScheduleInfoInBackground(post.getId(), alarmTime);

        try {

            // Type 0 is RTC_WAKEUP, so alarmTime is wall-clock epoch millis. FLAG_UPDATE_CURRENT
            // creates the PendingIntent, or replaces the extras of the one keyed by this post id
            // with the new alarmTime.
            mgr.setExactAndAllowWhileIdle(0, alarmTime, PendingIntent.getBroadcast(context, post.getId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format = "Alarm scheduled {%s} @ %s -- callingClass: %s";
        String formatted = String.format(format, DateUtils.nullToEmpty(post.getId()), DateUtils.formatMillis(alarmTime, "dd-MM-yyyy HH:mm:ss"), callingClass);
        Logger2.log(formatted);
        //ENABLE BOOT RECEIVER
        ComponentName bootReceiver = new ComponentName(context, TaskBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // The boot receiver is enabled only after an alarm has been requested. DONT_KILL_APP keeps
        // the running process alive while the component state changes.
        pm.setComponentEnabledSetting(bootReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }



    // The names the post actions call these by.

    public static void schedule(String callingClass, Context context, Post post, long alarmTime, ApiService api) {
        // Passes cancelExisting true, so a post currently being sent keeps whatever alarm it has.
        scheduleAlarm(callingClass, context, post, alarmTime, api);
    }

    public static void cancel(Context context, Post post, ApiService api) {
        cancelAlarmForPost(context, post, api);
    }

    public static void cancelAll(Context context, ApiService api, List<Integer> postIds) {
        cancelAlarms(context, api, postIds);
    }
}
