package com.teldabex.sqedit.ui.logs.fragments;

import app.db.SqliteDataStore;

/**
 * Assigns LogListFragment's injected fields; they stay package-private for these assignments.
 */
public final class LogListFragment_MembersInjector {

    public static void injectSqliteDataStore(LogListFragment instance, SqliteDataStore sqliteDataStore) {
        instance.sqliteDataStore = sqliteDataStore;
    }
}
