package com.teldabex.sqedit.scheduler.booster;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;

/**
 * The scheduler booster service (sending source "booster service"). It is injected like
 * PullSchedulesWorker; its work comes with the sending pipeline, and for now it only receives its
 * injected members.
 */
public class PullSchedulesService extends Service {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    WorkScheduler jobScheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectPullSchedulesService(this);
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
