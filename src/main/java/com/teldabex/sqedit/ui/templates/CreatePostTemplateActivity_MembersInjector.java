package com.teldabex.sqedit.ui.templates;

import app.db.LocalDataSource;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class CreatePostTemplateActivity_MembersInjector {

  public static void injectAccountComponent(CreatePostTemplateActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }
}
