package com.teldabex.sqedit.ui.schedule.scheduleemail;

import dagger.Lazy;

import app.db.ApiService;
import app.postlist.PostsListPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class ScheduleEmailFragment_MembersInjector {

  public static void injectPostsListPresenter(ScheduleEmailFragment instance, Lazy<PostsListPresenter> postsListPresenter) {
    instance.postsListPresenter = postsListPresenter;
  }

  public static void injectAuthComponent(ScheduleEmailFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }
}
