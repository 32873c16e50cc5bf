package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import app.db.SqeditPostRepository;

/**
 * Assigns the injected field directly. It must stay non-private and in this package for this
 * assignment to compile.
 */
public final class AlarmStateReceiver_MembersInjector {

  public static void injectRepository(AlarmStateReceiver instance, SqeditPostRepository repository) {
    instance.repository = repository;
  }
}
