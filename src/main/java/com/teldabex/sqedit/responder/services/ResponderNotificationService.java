package com.teldabex.sqedit.responder.services;

import android.service.notification.NotificationListenerService;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.LocalDataSource;

/**
 * The notification listener behind the auto-responder. Its reading of and replying to messages
 * comes with the auto-responder work; for now it only receives its injected member.
 */
public class ResponderNotificationService extends NotificationListenerService {

    @Inject
    LocalDataSource localDataSource;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectResponderNotificationService(this);
    }
}
