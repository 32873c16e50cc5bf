package com.teldabex.sqedit.ui.post;

import android.content.Context;

import dagger.Lazy;

import app.settings.PageTracker;
import app.zaltabex.ZaltaBexPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PostsActivity_MembersInjector {

  public static void injectDatabaseComponent(PostsActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectContext(PostsActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectZaltaBexPresenter(PostsActivity instance, Lazy<ZaltaBexPresenter> zaltaBexPresenter) {
    instance.zaltaBexPresenter = zaltaBexPresenter;
  }
}
