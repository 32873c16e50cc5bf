package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import android.content.Context;

import app.db.ApiService;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class TaskAlarmReceiver_MembersInjector {

  public static void injectContext(TaskAlarmReceiver instance, Context context) {
    instance.context = context;
  }

  public static void injectApiService(TaskAlarmReceiver instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSchedulers(TaskAlarmReceiver instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectJobScheduler(TaskAlarmReceiver instance, WorkScheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }
}
