package com.teldabex.sqedit.ui.home;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class HomeActivity_MembersInjector {

  public static void injectAuthComponent(HomeActivity instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }

  public static void injectDatabaseComponent(HomeActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAccountComponent(HomeActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }

  public static void injectWorkComponent(HomeActivity instance, SchedulerProvider workComponent) {
    instance.workComponent = workComponent;
  }

  public static void injectWorkScheduler(HomeActivity instance, WorkScheduler workScheduler) {
    instance.workScheduler = workScheduler;
  }
}
