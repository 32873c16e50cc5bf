package com.teldabex.sqedit;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.settings.PageTracker;

/**
 * Assigns MyApplication's injected fields; they stay package-private for these assignments.
 */
public final class MyApplication_MembersInjector {

    public static void injectPageTracker(MyApplication instance, PageTracker pageTracker) {
        instance.pageTracker = pageTracker;
    }

    public static void injectDataStore(MyApplication instance, SqliteDataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectRepository(MyApplication instance, SqeditPostRepository repository) {
        instance.repository = repository;
    }
}
