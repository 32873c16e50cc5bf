package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import app.alarm.PostAlarmHandler;
import app.scheduler.SchedulerLog;
import app.util2.DateUtils;

/**
 * Processes one scheduled post, with the input WorkScheduler.scheduleScheduleProcessor puts:
 * postId, alarmTime and queuePostEnabled always, sourceClass, tag, sendingSource and delayThreshold
 * only when given. app.alarm.PostAlarmHandler checks and dispatches the post, then sets its next
 * repeat, and completes the work.
 */
public class ScheduleProcessorWorker extends ListenableWorker {

    public ScheduleProcessorWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        Data data = getInputData();
        long postId = data.getLong("postId", 0L);
        long alarmTime = data.getLong("alarmTime", 0L);
        boolean queuePostEnabled = data.getBoolean("queuePostEnabled", false);
        String sourceClass = data.getString("sourceClass");
        String tag = data.getString("tag");
        // An absent key means not given; it stays null so the processor's default applies.
        Integer sendingSource = data.hasKeyWithValueOfType("sendingSource", Integer.class) ? data.getInt("sendingSource", 0) : null;
        Integer delayThreshold = data.hasKeyWithValueOfType("delayThreshold", Integer.class) ? data.getInt("delayThreshold", 0) : null;
        SchedulerLog.logInfoMarked(String.format("Schedule Processor started {%s} @ %s -- sourceClass: %s",
                postId, DateUtils.formatMillis(alarmTime, "dd-MM-yyyy HH:mm:ss"), sourceClass), true);
        new PostAlarmHandler(getApplicationContext(), sourceClass, tag, queuePostEnabled, sendingSource, delayThreshold)
                .onAlarmWithCallback(postId, alarmTime, true, future);
        return future;
    }
}
