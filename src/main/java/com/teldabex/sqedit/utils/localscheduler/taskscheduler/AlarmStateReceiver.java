package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.SqeditPostRepository;

/**
 * Receives the system broadcast sent when the app's exact-alarm permission changes. Its handling
 * of the post alarms comes with the sending pipeline; for now it only receives its repository.
 */
public class AlarmStateReceiver extends BroadcastReceiver {

    @Inject
    SqeditPostRepository repository;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectAlarmStateReceiver(this);
    }
}
