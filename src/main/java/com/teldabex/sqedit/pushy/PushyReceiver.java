package com.teldabex.sqedit.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Receives the pushes that the Pushy SDK delivers as "pushy.me" broadcasts. Its handling comes
 * with the push work; for now it only receives its injected members.
 */
public class PushyReceiver extends BroadcastReceiver {

    @Inject
    PageTracker pageTracker;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    ApiService apiService;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectPushyReceiver(this);
    }
}
