package com.teldabex.sqedit.utils;

import android.app.IntentService;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * Started by the "Dismiss" action of a post notification (extras "postId", "scheduleTime",
 * "sendingSource"). Its handling of that action comes with the sending pipeline; for now it only
 * receives its injected members.
 */
public class CancelPostService extends IntentService {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    public CancelPostService() {
        super("CancelPostService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectCancelPostService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
