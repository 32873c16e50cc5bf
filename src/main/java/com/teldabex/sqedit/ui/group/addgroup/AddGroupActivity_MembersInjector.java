package com.teldabex.sqedit.ui.group.addgroup;

import android.content.Context;

import dagger.Lazy;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.group.GroupPresenter;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class AddGroupActivity_MembersInjector {

  public static void injectContext(AddGroupActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectDatabaseComponent(AddGroupActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectSqeditPostRepository(AddGroupActivity instance, SqeditPostRepository sqeditPostRepository) {
    instance.sqeditPostRepository = sqeditPostRepository;
  }

  public static void injectAccountComponent(AddGroupActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }

  public static void injectSchedulerComponent(AddGroupActivity instance, RemoteApi schedulerComponent) {
    instance.schedulerComponent = schedulerComponent;
  }

  public static void injectAddGroupPresenter(AddGroupActivity instance, Lazy<GroupPresenter> addGroupPresenter) {
    instance.addGroupPresenter = addGroupPresenter;
  }
}
