package com.teldabex.sqedit.autoforward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;

/**
 * Receives incoming SMS for the auto-forward rules. Its forwarding comes with the auto-forward
 * work; for now it only receives its injected members.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Inject
    SqeditPostRepository repository;
    @Inject
    LocalDataSource localDataSource;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectSmsReceiver(this);
    }
}
