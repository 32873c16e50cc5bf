package com.teldabex.sqedit.ui.login;

import android.content.Context;

import app.settings.PageTracker;
import dagger.Lazy;
import signin.SignInPresenter;

/**
 * Assigns LoginActivity's injected fields; they stay package-private for these assignments.
 */
public final class LoginActivity_MembersInjector {

    public static void injectDatabaseComponent(LoginActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContext(LoginActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectSignInPresenter(LoginActivity instance, Lazy<SignInPresenter> signInPresenter) {
        instance.signInPresenter = signInPresenter;
    }
}
