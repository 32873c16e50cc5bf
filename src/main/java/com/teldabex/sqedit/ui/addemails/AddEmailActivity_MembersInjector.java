package com.teldabex.sqedit.ui.addemails;

import app.settings.PageTracker;
import dagger.Lazy;
import ui.presenter.PresenterView;

/**
 * Assigns AddEmailActivity's injected fields; they stay package-private for these assignments.
 */
public final class AddEmailActivity_MembersInjector {

    public static void injectDatabaseComponent(AddEmailActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectPresenterView(AddEmailActivity instance, Lazy<PresenterView> presenterView) {
        instance.presenterView = presenterView;
    }
}
