package com.teldabex.sqedit.ui.about;

import android.content.Context;

import app.mvp.ContractView;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns AboutActivity's injected fields; they stay package-private for these assignments.
 */
public final class AboutActivity_MembersInjector {

    public static void injectContext(AboutActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectDatabaseComponent(AboutActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContractView(AboutActivity instance, Lazy<ContractView> contractView) {
        instance.contractView = contractView;
    }
}
