package com.teldabex.sqedit.ui.profile;

import android.content.Context;

import app.account.AccountPresenter;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns ProfileActivity's injected fields; they stay package-private for these assignments.
 */
public final class ProfileActivity_MembersInjector {

    public static void injectDatabaseComponent(ProfileActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContext(ProfileActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectProfilePresenter(ProfileActivity instance, Lazy<AccountPresenter> profilePresenter) {
        instance.profilePresenter = profilePresenter;
    }
}
