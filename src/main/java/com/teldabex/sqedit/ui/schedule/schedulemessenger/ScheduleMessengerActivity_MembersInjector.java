package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import dagger.Lazy;

import app.post2.PostLoadPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleMessengerActivity_MembersInjector {

  public static void injectPostReaderPresenter(ScheduleMessengerActivity instance, Lazy<PostLoadPresenter> postReaderPresenter) {
    instance.postReaderPresenter = postReaderPresenter;
  }
}
