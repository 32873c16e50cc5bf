package com.teldabex.sqedit.ui.group.grouptypes;

import dagger.Lazy;

import app.ui.base.ScreenPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class GroupsTypesListActivity_MembersInjector {

  public static void injectScreenPresenter(GroupsTypesListActivity instance, Lazy<ScreenPresenter> screenPresenter) {
    instance.screenPresenter = screenPresenter;
  }
}
