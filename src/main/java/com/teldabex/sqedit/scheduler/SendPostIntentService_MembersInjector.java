package com.teldabex.sqedit.scheduler;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class SendPostIntentService_MembersInjector {

  public static void injectLocalDataSource(SendPostIntentService instance, LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }

  public static void injectPageTracker(SendPostIntentService instance, PageTracker pageTracker) {
    instance.pageTracker = pageTracker;
  }

  public static void injectRemoteApi(SendPostIntentService instance, RemoteApi remoteApi) {
    instance.remoteApi = remoteApi;
  }

  public static void injectApiService(SendPostIntentService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(SendPostIntentService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
