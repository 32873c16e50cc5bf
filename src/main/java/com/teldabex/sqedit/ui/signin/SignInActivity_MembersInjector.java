package com.teldabex.sqedit.ui.signin;

import android.content.Context;

import app.db.ApiService;
import app.login.LoginPresenter;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns SignInActivity's injected fields; they stay package-private for these assignments.
 */
public final class SignInActivity_MembersInjector {

    public static void injectDatabaseComponent(SignInActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectAuthComponent(SignInActivity instance, ApiService authComponent) {
        instance.authComponent = authComponent;
    }

    public static void injectContext(SignInActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectLoginPresenter(SignInActivity instance, Lazy<LoginPresenter> loginPresenter) {
        instance.loginPresenter = loginPresenter;
    }
}
