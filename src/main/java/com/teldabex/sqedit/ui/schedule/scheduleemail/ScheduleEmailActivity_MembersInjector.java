package com.teldabex.sqedit.ui.schedule.scheduleemail;

import dagger.Lazy;

import app.postlist.PostByIdPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleEmailActivity_MembersInjector {

  public static void injectPostByIdPresenter(ScheduleEmailActivity instance, Lazy<PostByIdPresenter> postByIdPresenter) {
    instance.postByIdPresenter = postByIdPresenter;
  }
}
