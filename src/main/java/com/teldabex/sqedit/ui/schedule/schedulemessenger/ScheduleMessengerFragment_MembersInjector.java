package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import dagger.Lazy;

import app.db.ApiService;
import app.post2.PostSavePresenter;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleMessengerFragment_MembersInjector {

  public static void injectPostSavePresenter(ScheduleMessengerFragment instance, Lazy<PostSavePresenter> postSavePresenter) {
    instance.postSavePresenter = postSavePresenter;
  }

  public static void injectDatabaseComponent(ScheduleMessengerFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAuthComponent(ScheduleMessengerFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }
}
