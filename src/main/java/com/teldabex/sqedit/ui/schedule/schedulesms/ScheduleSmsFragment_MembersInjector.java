package com.teldabex.sqedit.ui.schedule.schedulesms;

import android.content.Context;

import dagger.Lazy;

import app.db.ApiService;
import app.post4.PostView;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleSmsFragment_MembersInjector {

  public static void injectContext(ScheduleSmsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectDatabaseComponent(ScheduleSmsFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAuthComponent(ScheduleSmsFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }

  public static void injectPostComposeView(ScheduleSmsFragment instance, Lazy<PostView> postComposeView) {
    instance.postComposeView = postComposeView;
  }
}
