package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class SendPostWorker_MembersInjector {

  public static void injectApiService(SendPostWorker instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(SendPostWorker instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
