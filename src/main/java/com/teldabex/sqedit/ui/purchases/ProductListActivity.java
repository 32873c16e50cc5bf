package com.teldabex.sqedit.ui.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.model.reloaded.inapp.Product;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;
import app.dialog.BaseActivity;
import app.ui.adapters2.ProductAdapter;
import app.ui.adapters2.ProductCounterAdapter;
import billing.InAppPurchaseHelper;

/**
 * The credits left of each product, and the credit products on sale; a tap buys one. It registers
 * the purchase listener that validates a bought product with the backend and stores its credits.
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
        setContentView(R.layout.activity_product_list);
        // Products bought here go to the backend, are stored with their credits and consumed.
        InAppPurchaseHelper helper = InAppPurchaseHelper.from(this);
        helper.setPurchaseListener(purchases -> helper.syncNewPurchases(purchases, null));
        helper.syncProducts();

        ProductCounterAdapter counters = new ProductCounterAdapter(this, new ArrayList<>());
        RecyclerView countersView = findViewById(R.id.counters_view);
        countersView.setLayoutManager(new LinearLayoutManager(this));
        countersView.setAdapter(counters);
        ProductAdapter products = new ProductAdapter(this, new ArrayList<>()) {
            @Override
            public void onProductSelected(Product product) {
                helper.purchaseProduct(product.getProductId());
            }
        };
        RecyclerView productsView = findViewById(R.id.products_view);
        productsView.setLayoutManager(new LinearLayoutManager(this));
        productsView.setAdapter(products);
        helper.fetchProducts(show(products));
        helper.fetchProductCounters(show(counters));
        findViewById(R.id.purchases_button).setOnClickListener(v -> startActivity(new Intent(this, PurchaseListActivity.class)));
    }

    /** Fills the adapter with what a load gives; a failed load leaves it as it is. */
    static <T> ResultListener<List<T>> show(BaseAdapter2<T, ?> adapter) {
        return new ResultListener<List<T>>() {
            @Override
            public boolean onSuccess(List<T> items) {
                adapter.clearItems();
                if (items != null) {
                    adapter.addItems(items);
                }
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onError(String error) {
                return false;
            }
        };
    }
}
