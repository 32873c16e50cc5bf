package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import billing.SubscriptionManager2;

/**
 * Loads the subscription: the store's purchases, then the user's subscription from the server.
 * The loading goes on asynchronously after doWork returns.
 */
public class LoadSubsWorker extends Worker {

    public LoadSubsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        SubscriptionManager2.forContext(getApplicationContext()).connectBilling();
        return Result.success();
    }
}
