package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * The worker that sends a post. Its work comes with the sending pipeline; for now it only
 * receives its injected members and reports success.
 */
public class SendPostWorker extends Worker {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    public SendPostWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectSendPostWorker(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
