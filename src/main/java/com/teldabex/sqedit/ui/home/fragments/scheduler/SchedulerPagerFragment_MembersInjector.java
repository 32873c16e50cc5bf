package com.teldabex.sqedit.ui.home.fragments.scheduler;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

/**
 * Assigns SchedulerPagerFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class SchedulerPagerFragment_MembersInjector {

    public static void injectAppSettings(SchedulerPagerFragment instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectSqliteDataStore(SchedulerPagerFragment instance, SqliteDataStore sqliteDataStore) {
        instance.sqliteDataStore = sqliteDataStore;
    }

    public static void injectSqeditPostRepository(SchedulerPagerFragment instance, SqeditPostRepository sqeditPostRepository) {
        instance.sqeditPostRepository = sqeditPostRepository;
    }

    public static void injectWorkComponent(SchedulerPagerFragment instance, SchedulerProvider workComponent) {
        instance.workComponent = workComponent;
    }
}
