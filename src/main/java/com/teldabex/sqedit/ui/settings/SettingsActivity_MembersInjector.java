package com.teldabex.sqedit.ui.settings;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Assigns SettingsActivity's injected fields; they stay package-private for these assignments.
 */
public final class SettingsActivity_MembersInjector {

    public static void injectAccountComponent(SettingsActivity instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }

    public static void injectSqeditPostRepository(SettingsActivity instance, SqeditPostRepository sqeditPostRepository) {
        instance.sqeditPostRepository = sqeditPostRepository;
    }

    public static void injectWorkComponent(SettingsActivity instance, SchedulerProvider workComponent) {
        instance.workComponent = workComponent;
    }

    public static void injectDatabaseComponent(SettingsActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }
}
