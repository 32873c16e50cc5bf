package com.teldabex.sqedit.utils.localscheduler.workscheduler;

import app.db.ApiService;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PullPostUpdatesWorker_MembersInjector {

  public static void injectApiService(PullPostUpdatesWorker instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(PullPostUpdatesWorker instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectJobScheduler(PullPostUpdatesWorker instance, WorkScheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }
}
