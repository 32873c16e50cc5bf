package com.teldabex.sqedit.ui.schedule.schedulesms;

import dagger.Lazy;

import app.post4.PostDetailPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleSmsActivity_MembersInjector {

  public static void injectPostDetailPresenter(ScheduleSmsActivity instance, Lazy<PostDetailPresenter> postDetailPresenter) {
    instance.postDetailPresenter = postDetailPresenter;
  }
}
