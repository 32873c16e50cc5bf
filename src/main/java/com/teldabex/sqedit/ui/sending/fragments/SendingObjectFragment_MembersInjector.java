package com.teldabex.sqedit.ui.sending.fragments;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.schedulers.SchedulerProvider;

/**
 * Assigns SendingObjectFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class SendingObjectFragment_MembersInjector {

    public static void injectAccountComponent(SendingObjectFragment instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }

    public static void injectAuthComponent(SendingObjectFragment instance, ApiService authComponent) {
        instance.authComponent = authComponent;
    }

    public static void injectWorkComponent(SendingObjectFragment instance, SchedulerProvider workComponent) {
        instance.workComponent = workComponent;
    }
}
