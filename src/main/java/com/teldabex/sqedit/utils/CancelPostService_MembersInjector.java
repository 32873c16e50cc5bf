package com.teldabex.sqedit.utils;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class CancelPostService_MembersInjector {

  public static void injectApiService(CancelPostService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(CancelPostService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
