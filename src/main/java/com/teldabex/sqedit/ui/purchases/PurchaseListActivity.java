package com.teldabex.sqedit.ui.purchases;

import android.os.Bundle;

import app.dialog.BaseActivity;

/**
 * List of the user's in-app purchases. The component injects no fields into it. Only its DI call
 * is here; the credit-products job (J35) gives it its behaviour.
 */
public class PurchaseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPurchaseListActivity(this);
    }
}
