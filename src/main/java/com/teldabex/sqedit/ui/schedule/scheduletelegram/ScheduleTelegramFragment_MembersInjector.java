package com.teldabex.sqedit.ui.schedule.scheduletelegram;

import dagger.Lazy;

import app.db.ApiService;
import app.post5.PostListContract;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleTelegramFragment_MembersInjector {

  public static void injectPostListContract(ScheduleTelegramFragment instance, Lazy<PostListContract> postListContract) {
    instance.postListContract = postListContract;
  }

  public static void injectDatabaseComponent(ScheduleTelegramFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAuthComponent(ScheduleTelegramFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }
}
