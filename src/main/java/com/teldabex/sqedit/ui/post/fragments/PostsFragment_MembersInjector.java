package com.teldabex.sqedit.ui.post.fragments;

import android.content.Context;

import dagger.Lazy;

import app.broadcast.mvp.BroadcastPresenterContract;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.settings.PageTracker;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class PostsFragment_MembersInjector {

  public static void injectContext(PostsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectDatabaseComponent(PostsFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectSqeditPostRepository(PostsFragment instance, SqeditPostRepository sqeditPostRepository) {
    instance.sqeditPostRepository = sqeditPostRepository;
  }

  public static void injectAccountComponent(PostsFragment instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }

  public static void injectSchedulerComponent(PostsFragment instance, RemoteApi schedulerComponent) {
    instance.schedulerComponent = schedulerComponent;
  }

  public static void injectBroadcastPresenterContract(PostsFragment instance, Lazy<BroadcastPresenterContract> broadcastPresenterContract) {
    instance.broadcastPresenterContract = broadcastPresenterContract;
  }
}
