package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teldabex.sqedit.MyApplication;

import java.util.List;

import javax.inject.Inject;

import app.db.ApiService;
import app.scheduler.SchedulerLog;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import app.settings2.Settings2;

/**
 * Sends the post updates kept in the postUpdate table (history that could not reach the server
 * when it was recorded). syncPostUpdates removes the rows once the server has taken them.
 */
public class PullPostUpdatesWorker extends Worker {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    WorkScheduler jobScheduler;

    public PullPostUpdatesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectPullPostUpdatesWorker(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        List<Settings2> postUpdates = apiService.getPostUpdates();
        if (postUpdates.isEmpty()) {
            return Result.success();
        }
        try {
            apiService.syncPostUpdates(postUpdates).ignoreElements().blockingAwait();
        } catch (Exception e) {
            // The rows stay in place, so the retry sends them again.
            SchedulerLog.logInfo(String.format("Pull post updates failed: %s", e.getMessage()));
            return Result.retry();
        }
        return Result.success();
    }
}
