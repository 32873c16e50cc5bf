package com.teldabex.sqedit.utils;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.IBinder;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.RemoteApi;

/**
 * The upload service. Its uploading comes with the uploads work; for now it only receives its
 * injected members.
 */
public class UploadService extends Service {

    @Inject
    LocalDataSource localDataSource;
    @Inject
    RemoteApi remoteApi;
    @Inject
    ContentResolver contentResolver;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectUploadService(this);
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
