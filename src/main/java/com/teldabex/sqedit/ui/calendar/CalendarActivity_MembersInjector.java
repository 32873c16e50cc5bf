package com.teldabex.sqedit.ui.calendar;

import app.db.LocalDataSource;

/**
 * Assigns CalendarActivity's injected fields; they stay package-private for these assignments.
 */
public final class CalendarActivity_MembersInjector {

    public static void injectAccountComponent(CalendarActivity instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
