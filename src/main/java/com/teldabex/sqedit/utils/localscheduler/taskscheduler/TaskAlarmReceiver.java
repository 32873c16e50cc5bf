package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import storage2.SettingsPrefs;

/**
 * Receives the exact alarm that AlarmScheduler sets for a post (extras "postId" and "alarmTime")
 * and hands the post to the schedule processor.
 */
public class TaskAlarmReceiver extends BroadcastReceiver {

    @Inject
    Context context;
    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    WorkScheduler jobScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectTaskAlarmReceiver(this);
        int postId = intent.getIntExtra("postId", 0);
        long alarmTime = intent.getLongExtra("alarmTime", 0L);

        // The alarm has arrived, so its schedule_info row is dropped; the rows left are the ones
        // PullSchedulesWorker picks up as missed.
        apiService.deleteScheduleInfoInBackground(postId);
        // Sending source 4 is "local alarm". No tag and no delay threshold, so the processor uses
        // its defaults.
        jobScheduler.scheduleScheduleProcessor(TaskAlarmReceiver.class, null,
                SettingsPrefs.isPostQueueEnabled(), 4, null, postId, alarmTime);
    }
}
