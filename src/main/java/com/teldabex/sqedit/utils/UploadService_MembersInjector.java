package com.teldabex.sqedit.utils;

import android.content.ContentResolver;

import app.db.LocalDataSource;
import app.db.RemoteApi;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class UploadService_MembersInjector {

  public static void injectLocalDataSource(UploadService instance, LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }

  public static void injectRemoteApi(UploadService instance, RemoteApi remoteApi) {
    instance.remoteApi = remoteApi;
  }

  public static void injectContentResolver(UploadService instance, ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }
}
