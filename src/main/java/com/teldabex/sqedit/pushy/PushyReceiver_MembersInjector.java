package com.teldabex.sqedit.pushy;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PushyReceiver_MembersInjector {

  public static void injectPageTracker(PushyReceiver instance, PageTracker pageTracker) {
    instance.pageTracker = pageTracker;
  }

  public static void injectSchedulers(PushyReceiver instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApiService(PushyReceiver instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
