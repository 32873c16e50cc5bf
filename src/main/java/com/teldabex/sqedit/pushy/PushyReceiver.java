package com.teldabex.sqedit.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldabex.sqedit.MyApplication;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.db.ApiService;
import app.push.PushNotificationHandler;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Receives the pushes that the Pushy SDK delivers as "pushy.me" broadcasts, each data field an
 * extra, and hands them to PushNotificationHandler as a map of texts.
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
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) data.put(key, String.valueOf(value));
            }
        }
        new PushNotificationHandler(context, pageTracker, schedulers, apiService).onMessageReceived(data);
    }
}
