package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import android.content.Context;

import dagger.Lazy;

import app.observer.ObserverContract;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleFbFragment_MembersInjector {

  public static void injectContext(ScheduleFbFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectObserverContract(ScheduleFbFragment instance, Lazy<ObserverContract> observerContract) {
    instance.observerContract = observerContract;
  }
}
