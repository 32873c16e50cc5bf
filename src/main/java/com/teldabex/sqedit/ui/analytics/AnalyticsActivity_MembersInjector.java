package com.teldabex.sqedit.ui.analytics;

import app.db.LocalDataSource;

/**
 * Assigns AnalyticsActivity's injected fields; they stay package-private for these assignments.
 */
public final class AnalyticsActivity_MembersInjector {

    public static void injectAccountComponent(AnalyticsActivity instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
