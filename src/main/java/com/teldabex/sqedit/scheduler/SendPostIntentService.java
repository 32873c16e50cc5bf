package com.teldabex.sqedit.scheduler;

import android.app.IntentService;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * The intent-service form of SendPostService, with the same injected members: it hands each send
 * request (action and extras) to SendPostService, which sends one post at a time. Not to be
 * confused with the older com.teldabex.sqedit.utils.SendPostIntentService.
 */
public class SendPostIntentService extends IntentService {

    @Inject
    LocalDataSource localDataSource;
    @Inject
    PageTracker pageTracker;
    @Inject
    RemoteApi remoteApi;
    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    public SendPostIntentService() {
        super("SendPostIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectSendPostIntentService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            ContextCompat.startForegroundService(this, new Intent(intent).setClass(this, SendPostService.class));
        }
    }
}
