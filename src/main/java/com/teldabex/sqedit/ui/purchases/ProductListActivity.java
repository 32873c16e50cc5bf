package com.teldabex.sqedit.ui.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.dialog.BaseActivity;
import billing.InAppPurchaseHelper;

/**
 * List of in-app credit products. The component injects no fields into it. It registers the
 * purchase listener that validates a bought product with the backend and stores its credits.
 */
public class ProductListActivity extends BaseActivity {

    /**
     * Opens this screen. A context that is not an activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ProductListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as {@link #launch(Context)}; the AI assistant calls it by this name.
     */
    public static void start(Context context) {
        launch(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectProductListActivity(this);
        // Products bought here go to the backend, are stored with their credits and consumed.
        InAppPurchaseHelper helper = InAppPurchaseHelper.from(this);
        helper.setPurchaseListener(purchases -> helper.syncNewPurchases(purchases, null));
        helper.syncProducts();
    }
}
