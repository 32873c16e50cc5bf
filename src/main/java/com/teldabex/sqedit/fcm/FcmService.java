package com.teldabex.sqedit.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import account.AccountManager;
import data.DataManager;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Receives Firebase Cloud Messaging pushes. Its message and token handling comes with the push
 * work; for now it only receives its injected members.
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
}
