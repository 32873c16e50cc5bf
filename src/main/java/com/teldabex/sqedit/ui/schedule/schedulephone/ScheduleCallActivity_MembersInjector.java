package com.teldabex.sqedit.ui.schedule.schedulephone;

import dagger.Lazy;

import app.ui.post.PostPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleCallActivity_MembersInjector {

  public static void injectPostPresenter(ScheduleCallActivity instance, Lazy<PostPresenter> postPresenter) {
    instance.postPresenter = postPresenter;
  }
}
