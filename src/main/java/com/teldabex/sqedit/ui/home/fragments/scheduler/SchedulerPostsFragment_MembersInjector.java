package com.teldabex.sqedit.ui.home.fragments.scheduler;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

/**
 * Assigns SchedulerPostsFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class SchedulerPostsFragment_MembersInjector {

    public static void injectAppSettings(SchedulerPostsFragment instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectAccountComponent(SchedulerPostsFragment instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }

    public static void injectAuthComponent(SchedulerPostsFragment instance, ApiService authComponent) {
        instance.authComponent = authComponent;
    }

    public static void injectWorkComponent(SchedulerPostsFragment instance, SchedulerProvider workComponent) {
        instance.workComponent = workComponent;
    }
}
