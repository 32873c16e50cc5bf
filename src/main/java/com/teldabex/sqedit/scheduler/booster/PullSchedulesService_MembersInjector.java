package com.teldabex.sqedit.scheduler.booster;

import app.db.ApiService;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PullSchedulesService_MembersInjector {

  public static void injectApiService(PullSchedulesService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(PullSchedulesService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectJobScheduler(PullSchedulesService instance, WorkScheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }
}
