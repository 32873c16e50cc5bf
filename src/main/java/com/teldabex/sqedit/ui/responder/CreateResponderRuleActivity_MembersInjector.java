package com.teldabex.sqedit.ui.responder;

import app.db.SqliteDataStore;

/**
 * Assigns CreateResponderRuleActivity's injected fields; they stay package-private for these
 * assignments.
 */
public final class CreateResponderRuleActivity_MembersInjector {

    public static void injectSqliteDataStore(CreateResponderRuleActivity instance, SqliteDataStore sqliteDataStore) {
        instance.sqliteDataStore = sqliteDataStore;
    }
}
