package com.teldabex.sqedit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * Receives the delete intent of a post notification (extra "postId", and from the alarm handler
 * also "scheduleTime" and "sendingSource"): a swiped-away ask-before-sending alert counts as
 * dismissed, as its Dismiss action does.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectNotificationDismissedReceiver(this);
        CancelPostService.dismiss(context, intent, apiService);
    }
}
