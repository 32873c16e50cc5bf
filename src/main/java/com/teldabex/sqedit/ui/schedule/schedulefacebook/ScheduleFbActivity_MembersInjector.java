package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import dagger.Lazy;

import app.observer.ListContract;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleFbActivity_MembersInjector {

  public static void injectListContract(ScheduleFbActivity instance, Lazy<ListContract> listContract) {
    instance.listContract = listContract;
  }
}
