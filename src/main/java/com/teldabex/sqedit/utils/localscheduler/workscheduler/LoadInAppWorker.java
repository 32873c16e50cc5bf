package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import billing.InAppPurchaseHelper;

/**
 * Loads the in-app products and purchases (server first, then the store's owned purchases).
 * The loading goes on asynchronously after doWork returns.
 */
public class LoadInAppWorker extends Worker {

    public LoadInAppWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        InAppPurchaseHelper.from(getApplicationContext()).syncProducts();
        return Result.success();
    }
}
