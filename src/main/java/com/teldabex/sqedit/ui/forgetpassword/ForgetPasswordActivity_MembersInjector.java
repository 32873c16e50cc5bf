package com.teldabex.sqedit.ui.forgetpassword;

import android.content.Context;

import app.email2.EmailView;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns ForgetPasswordActivity's injected fields; they stay package-private for these
 * assignments.
 */
public final class ForgetPasswordActivity_MembersInjector {

    public static void injectDatabaseComponent(ForgetPasswordActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContext(ForgetPasswordActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectEmailView(ForgetPasswordActivity instance, Lazy<EmailView> emailView) {
        instance.emailView = emailView;
    }
}
