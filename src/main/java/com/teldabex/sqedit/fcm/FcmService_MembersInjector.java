package com.teldabex.sqedit.fcm;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class FcmService_MembersInjector {

  public static void injectPageTracker(FcmService instance, PageTracker pageTracker) {
    instance.pageTracker = pageTracker;
  }

  public static void injectSchedulers(FcmService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApiService(FcmService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
