package com.teldabex.sqedit.ui.countdown;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class CountdownActivity_MembersInjector {

  public static void injectAuthComponent(CountdownActivity instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }

  public static void injectWorkComponent(CountdownActivity instance, SchedulerProvider workComponent) {
    instance.workComponent = workComponent;
  }
}
