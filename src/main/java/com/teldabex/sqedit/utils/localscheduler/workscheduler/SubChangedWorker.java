package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import billing.SubscriptionManager2;

/**
 * Runs after the subscription has changed: reloads the plan rules, the store's purchases and the
 * user's subscription. The loading goes on asynchronously after doWork returns.
 */
public class SubChangedWorker extends Worker {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    public SubChangedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectSubChangedWorker(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        SubscriptionManager2.forContext(getApplicationContext()).refresh();
        return Result.success();
    }
}
