package com.teldabex.sqedit.ui.post.postdetails;

import dagger.Lazy;

import app.db.ApiService;
import app.history.HistoryPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PostDetailsActivity_MembersInjector {

  public static void injectHistoryPresenter(PostDetailsActivity instance, Lazy<HistoryPresenter> historyPresenter) {
    instance.historyPresenter = historyPresenter;
  }

  public static void injectDatabaseComponent(PostDetailsActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAuthComponent(PostDetailsActivity instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }

  public static void injectWorkComponent(PostDetailsActivity instance, SchedulerProvider workComponent) {
    instance.workComponent = workComponent;
  }
}
