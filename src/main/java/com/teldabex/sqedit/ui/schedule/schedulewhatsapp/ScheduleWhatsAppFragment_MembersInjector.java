package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import dagger.Lazy;

import app.db.ApiService;
import app.posts2.PostSubmitPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleWhatsAppFragment_MembersInjector {

  public static void injectPostSubmitPresenter(ScheduleWhatsAppFragment instance, Lazy<PostSubmitPresenter> postSubmitPresenter) {
    instance.postSubmitPresenter = postSubmitPresenter;
  }

  public static void injectDatabaseComponent(ScheduleWhatsAppFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectWorkComponent(ScheduleWhatsAppFragment instance, SchedulerProvider workComponent) {
    instance.workComponent = workComponent;
  }

  public static void injectAuthComponent(ScheduleWhatsAppFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }
}
