package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import app.db.SqeditPostRepository;

/**
 * Assigns the injected field directly. It must stay non-private and in this package for this
 * assignment to compile.
 */
public final class TaskBootReceiver_MembersInjector {

  public static void injectRepository(TaskBootReceiver instance, SqeditPostRepository repository) {
    instance.repository = repository;
  }
}
