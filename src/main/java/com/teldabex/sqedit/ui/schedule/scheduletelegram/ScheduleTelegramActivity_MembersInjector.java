package com.teldabex.sqedit.ui.schedule.scheduletelegram;

import dagger.Lazy;

import app.post5.PostLoadContract;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleTelegramActivity_MembersInjector {

  public static void injectPostLoadContract(ScheduleTelegramActivity instance, Lazy<PostLoadContract> postLoadContract) {
    instance.postLoadContract = postLoadContract;
  }
}
