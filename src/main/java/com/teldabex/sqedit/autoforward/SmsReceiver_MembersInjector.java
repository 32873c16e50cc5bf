package com.teldabex.sqedit.autoforward;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class SmsReceiver_MembersInjector {

  public static void injectRepository(SmsReceiver instance, SqeditPostRepository repository) {
    instance.repository = repository;
  }

  public static void injectLocalDataSource(SmsReceiver instance, LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }
}
