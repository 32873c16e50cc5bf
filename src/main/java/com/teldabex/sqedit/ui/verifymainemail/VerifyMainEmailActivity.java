package com.teldabex.sqedit.ui.verifymainemail;

import android.content.Context;
import android.os.Bundle;

import app.dialog.BaseActivity;
import app.orders.OrdersPresenter;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Host of the main-email verification flow; HomeActivity opens it with the extra "email". Only
 * its DI wiring is here; the email-accounts job (J20) gives it its behaviour.
 */
public class VerifyMainEmailActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<OrdersPresenter> ordersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectVerifyMainEmailActivity(this);
    }
}
