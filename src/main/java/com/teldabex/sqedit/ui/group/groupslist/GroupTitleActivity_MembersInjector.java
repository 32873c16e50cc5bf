package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;

import dagger.Lazy;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.group2.SaveGroupPresenter;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class GroupTitleActivity_MembersInjector {

  public static void injectContext(GroupTitleActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectDatabaseComponent(GroupTitleActivity instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectSqeditPostRepository(GroupTitleActivity instance, SqeditPostRepository sqeditPostRepository) {
    instance.sqeditPostRepository = sqeditPostRepository;
  }

  public static void injectAccountComponent(GroupTitleActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }

  public static void injectSchedulerComponent(GroupTitleActivity instance, RemoteApi schedulerComponent) {
    instance.schedulerComponent = schedulerComponent;
  }

  public static void injectSaveGroupPresenter(GroupTitleActivity instance, Lazy<SaveGroupPresenter> saveGroupPresenter) {
    instance.saveGroupPresenter = saveGroupPresenter;
  }
}
