package com.teldabex.sqedit.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import account.AccountManager;
import data.DataManager;

import app.db.ApiService;
import app.push.PushNotificationHandler;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Receives Firebase Cloud Messaging pushes and hands each message's data to PushNotificationHandler.
 */
public class FcmService extends FirebaseMessagingService {

    @Inject
    PageTracker pageTracker;
    @Inject
    SchedulerProvider schedulers;
    @Inject
    ApiService apiService;

    /**
     * Sends the push token stored on the device to the server again, so the server keeps reaching
     * this device. Nothing is sent when no token is stored.
     */
    public static void updateToken(DataManager dataManager, AccountManager accountManager) {
        String token = dataManager.getPushToken();
        if (token != null && !token.isEmpty()) {
            accountManager.updatePushToken(token);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectFcmService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new PushNotificationHandler(this, pageTracker, schedulers, apiService).onMessageReceived(remoteMessage.getData());
    }
}
