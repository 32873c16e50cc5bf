package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import dagger.Lazy;

import app.posts2.PostFetchPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleWhatsAppActivity_MembersInjector {

  public static void injectPostFetchPresenter(ScheduleWhatsAppActivity instance, Lazy<PostFetchPresenter> postFetchPresenter) {
    instance.postFetchPresenter = postFetchPresenter;
  }
}
