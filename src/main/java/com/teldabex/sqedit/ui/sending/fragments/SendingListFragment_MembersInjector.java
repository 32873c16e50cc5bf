package com.teldabex.sqedit.ui.sending.fragments;

import app.db.SqliteDataStore;

/**
 * Assigns SendingListFragment's injected fields; they stay package-private for these assignments.
 */
public final class SendingListFragment_MembersInjector {

    public static void injectSqliteDataStore(SendingListFragment instance, SqliteDataStore sqliteDataStore) {
        instance.sqliteDataStore = sqliteDataStore;
    }
}
