package com.teldabex.sqedit.ui.postlabels;

import app.db.LocalDataSource;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PostLabelListActivity_MembersInjector {

  public static void injectAccountComponent(PostLabelListActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }
}
