package com.teldabex.sqedit.ui.registration.addservices;

import app.db.LocalDataSource;
import app.settings.PageTracker;
import app.settings.SettingsView;
import dagger.Lazy;

/**
 * Assigns AddServicesFragment's injected fields; they stay package-private for these assignments.
 */
public final class AddServicesFragment_MembersInjector {

    public static void injectSettingsView(AddServicesFragment instance, Lazy<SettingsView> settingsView) {
        instance.settingsView = settingsView;
    }

    public static void injectDatabaseComponent(AddServicesFragment instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectAccountComponent(AddServicesFragment instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
