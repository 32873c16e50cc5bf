package com.teldabex.sqedit.scheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * The foreground service that sends a post. Its sending actions come with the sending pipeline;
 * for now it only carries the state that other classes read.
 */
public class SendPostService extends Service {

    /**
     * Id of the post being sent, or 0 when none is. AlarmScheduler does not re-arm this post's
     * alarm while it holds the id.
     */
    public static int sendingPostId;

    /**
     * True while a post is being sent; alarms then queue a WhatsApp, Telegram or Messenger post
     * (or mark it failed) instead of starting a second send. The sending pipeline sets and clears
     * it; until then it stays false.
     */
    public static volatile boolean SENDING_IN_PROGRESS;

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

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectSendPostService(this);
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
