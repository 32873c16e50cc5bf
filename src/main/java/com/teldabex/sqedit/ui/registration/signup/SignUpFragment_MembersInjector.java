package com.teldabex.sqedit.ui.registration.signup;

import android.content.Context;

import app.settings.PageTracker;
import dagger.Lazy;
import signup.SignUpPresenter;

/**
 * Assigns SignUpFragment's injected fields; they stay package-private for these assignments.
 */
public final class SignUpFragment_MembersInjector {

    public static void injectDatabaseComponent(SignUpFragment instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContext(SignUpFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectSignUpPresenter(SignUpFragment instance, Lazy<SignUpPresenter> signUpPresenter) {
        instance.signUpPresenter = signUpPresenter;
    }
}
