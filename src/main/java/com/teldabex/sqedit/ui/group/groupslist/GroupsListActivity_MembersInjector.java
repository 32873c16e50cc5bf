package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;

import dagger.Lazy;

import app.group2.GroupPresenter;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class GroupsListActivity_MembersInjector {

  public static void injectDatabaseComponent(GroupsListActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectContext(GroupsListActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectGroupPresenter(GroupsListActivity instance, Lazy<GroupPresenter> groupPresenter) {
    instance.groupPresenter = groupPresenter;
  }
}
