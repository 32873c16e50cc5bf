package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teldabex.sqedit.MyApplication;

import java.util.List;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedule2.TimeSlot;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import storage2.SettingsPrefs;

/**
 * Catches alarms that never arrived. schedule_info holds one row per alarm AlarmScheduler has set,
 * and TaskAlarmReceiver drops the row when its alarm fires, so a row already due means a missed
 * alarm. Each one is handed to the schedule processor.
 */
public class PullSchedulesWorker extends Worker {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    WorkScheduler jobScheduler;

    public PullSchedulesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectPullSchedulesWorker(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getDueScheduleInfos returns the schedule_info rows due now or earlier; index is the post id.
        List<TimeSlot> dueSchedules = apiService.getDueScheduleInfos();
        for (TimeSlot schedule : dueSchedules) {
            // Dropping the row first hands each schedule over only once.
            apiService.deleteScheduleInfoInBackground(schedule.getIndex());
            // Sending source 5 is "worker".
            jobScheduler.scheduleScheduleProcessor(PullSchedulesWorker.class, null,
                    SettingsPrefs.isPostQueueEnabled(), 5, null, schedule.getIndex(), schedule.getTime());
        }
        return Result.success();
    }
}
