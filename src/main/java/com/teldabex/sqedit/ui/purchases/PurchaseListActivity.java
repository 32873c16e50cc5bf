package com.teldabex.sqedit.ui.purchases;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;
import app.dialog.BaseActivity;
import app.ui.adapters2.PurchaseAdapter;
import billing.InAppPurchaseHelper;

/**
 * List of the user's in-app purchases as stored on this device, with the credits left of each.
 */
public class PurchaseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPurchaseListActivity(this);
        setContentView(R.layout.activity_purchase_list);
        PurchaseAdapter purchases = new PurchaseAdapter(this, new ArrayList<>());
        RecyclerView purchasesView = findViewById(R.id.purchases_view);
        purchasesView.setLayoutManager(new LinearLayoutManager(this));
        purchasesView.setAdapter(purchases);
        InAppPurchaseHelper.from(this).loadAllProductPurchases(new ResultListener<List<ProductPurchase>>() {
            @Override
            public boolean onSuccess(List<ProductPurchase> list) {
                purchases.setHeaderState(list.size());
                ProductListActivity.show(purchases).onSuccess(list);
                return true;
            }

            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }
}
