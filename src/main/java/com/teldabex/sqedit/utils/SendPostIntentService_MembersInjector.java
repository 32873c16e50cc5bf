package com.teldabex.sqedit.utils;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;
import data.DataManager;
import repository.StatusRepository;
import repository.UserManager;

/**
 * Sets the older send service's fields, as AppComponent.inject(SendPostIntentService) asks.
 */
public final class SendPostIntentService_MembersInjector {

  public static void injectPostRepository(SendPostIntentService instance, SqeditPostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectAccountManager(SendPostIntentService instance, DataManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAttachRepository(SendPostIntentService instance, UserManager attachRepository) {
    instance.attachRepository = attachRepository;
  }

  public static void injectStatusRepository(SendPostIntentService instance, StatusRepository statusRepository) {
    instance.statusRepository = statusRepository;
  }

  public static void injectSchedulerProvider(SendPostIntentService instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
