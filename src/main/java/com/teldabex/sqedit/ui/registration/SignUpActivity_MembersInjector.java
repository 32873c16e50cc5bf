package com.teldabex.sqedit.ui.registration;

import app.db.LocalDataSource;
import app.presenters.PresenterContract;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns SignUpActivity's injected fields; they stay package-private for these assignments.
 */
public final class SignUpActivity_MembersInjector {

    public static void injectPresenterContract(SignUpActivity instance, Lazy<PresenterContract> presenterContract) {
        instance.presenterContract = presenterContract;
    }

    public static void injectDatabaseComponent(SignUpActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectAccountComponent(SignUpActivity instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
