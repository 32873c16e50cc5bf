package com.teldabex.sqedit.ui.verifymainemail;

import android.content.Context;

import app.orders.OrdersPresenter;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns VerifyMainEmailActivity's injected fields; they stay package-private for these
 * assignments.
 */
public final class VerifyMainEmailActivity_MembersInjector {

    public static void injectDatabaseComponent(VerifyMainEmailActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectContext(VerifyMainEmailActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectOrdersPresenter(VerifyMainEmailActivity instance, Lazy<OrdersPresenter> ordersPresenter) {
        instance.ordersPresenter = ordersPresenter;
    }
}
