package com.teldabex.sqedit.responder.services;

import app.db.LocalDataSource;

/**
 * Assigns the injected field directly. It must stay non-private and in this package for this
 * assignment to compile.
 */
public final class ResponderNotificationService_MembersInjector {

  public static void injectLocalDataSource(ResponderNotificationService instance, LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }
}
