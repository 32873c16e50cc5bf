package com.teldabex.sqedit.ui.notifications.fragments;

import app.db.LocalDataSource;

/**
 * Assigns NotificationListFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class NotificationListFragment_MembersInjector {

    public static void injectAccountComponent(NotificationListFragment instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
