package com.teldabex.sqedit.ui.home.fragments;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

/**
 * Assigns MainSchedulerFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class MainSchedulerFragment_MembersInjector {

    public static void injectAppSettings(MainSchedulerFragment instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectSqliteDataStore(MainSchedulerFragment instance, SqliteDataStore sqliteDataStore) {
        instance.sqliteDataStore = sqliteDataStore;
    }

    public static void injectSqeditPostRepository(MainSchedulerFragment instance, SqeditPostRepository sqeditPostRepository) {
        instance.sqeditPostRepository = sqeditPostRepository;
    }

    public static void injectWorkComponent(MainSchedulerFragment instance, SchedulerProvider workComponent) {
        instance.workComponent = workComponent;
    }
}
