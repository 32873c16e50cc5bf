package com.teldabex.sqedit.subscription.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.subscription.model.SubscriptionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.callback.LoadCallback;
import app.log.FileLogger;
import billing.SkuHelper;
import billing.SubscriptionManager2;

/**
 * Billing helper for one subscribe screen. It works on the shared client of billing.BillingManager:
 * when that client does not connect, no details are delivered and no purchase starts. The purchase
 * itself runs through SubscriptionManager2, and bought purchases are validated there with
 * verifyPurchase. Only the result broadcast of a sync (the one carrying the subscription) reaches
 * the listener, so the listener may broadcast the same actions itself without being called again.
 */
public class BillingManager {
    private static final String ACTION_SUBSCRIPTION_UPDATED = "SKEDit.USER_SUBSCRIPTION_UPDATED";
    private static final String EXTRA_USER_SUBSCRIPTION = "EXTRA_USER_SUBSCRIPTION";

    private final Context context;
    private final SubscriptionManager2 subscriptionManager;
    private final BroadcastReceiver subscriptionReceiver;
    private SubscriptionListener listener;
    private boolean released;

    private BillingManager(Activity activity) {
        context = activity.getApplicationContext();
        subscriptionManager = SubscriptionManager2.forActivity(activity);
        // The shared manager must exist first, otherwise setting its purchase listener does nothing.
        billing.BillingManager.getInstance();
        subscriptionManager.setPurchaseListener(this::onPurchasesReceived);
        subscriptionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                onSubscriptionBroadcast(intent);
            }
        };
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(subscriptionReceiver, new IntentFilter(ACTION_SUBSCRIPTION_UPDATED));
    }

    public static BillingManager create(Activity activity) {
        return new BillingManager(activity);
    }

    public static String getMonthlySkuId() {
        return SkuHelper.getProMonthlySku();
    }

    public static String getYearlySkuId() {
        return SkuHelper.getProYearlySku();
    }

    public void setListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    /**
     * Loads both skus in one query. A sku the store does not return is passed as null; nothing is
     * called when billing is not ready or the query fails.
     */
    public void querySkuDetails(final String sub1Sku, final String sub2Sku, final SkuDetailsCallback callback) {
        loadSkuDetails(Arrays.asList(sub1Sku, sub2Sku),
                skuDetailsList -> callback.onSkuDetails(findSkuDetails(skuDetailsList, sub1Sku), findSkuDetails(skuDetailsList, sub2Sku)));
    }

    /** Hands the details of the sku to the listener, which starts the purchase with launchPurchase. */
    public void subscribe(String sku) {
        loadSkuDetails(Collections.singletonList(sku), skuDetailsList -> {
            if (listener != null) {
                listener.onSkuDetailsLoaded(skuDetailsList);
            }
        });
    }

    /** Starts the purchase flow of SubscriptionManager2 (offer choice, plan replacement) for the sku. */
    public void launchPurchase(SkuDetails skuDetails) {
        if (!released) {
            subscriptionManager.subscribe(skuDetails.getSku(), null, null);
        }
    }

    /** Stops listening; later results are dropped. */
    public void release() {
        released = true;
        listener = null;
        subscriptionManager.setPurchaseListener(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(subscriptionReceiver);
    }

    private void loadSkuDetails(final List<String> skus, final SkuDetailsListCallback callback) {
        billing.BillingManager.runWhenReady(new LoadCallback<Void>() {
            @Override
            public boolean onSuccess(Void response) {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build();
                FileLogger.skip(String.format("SUB :: Querying sku details for: %s", TextUtils.join(",", skus)));
                billing.BillingManager.getClient().querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                    if (!released && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        callback.onSkuDetailsLoaded(new ArrayList<>(skuDetailsList));
                    }
                });
                return false;
            }

            @Override
            public boolean hasMore() {
                // Billing did not become ready: no details, so nothing can be bought.
                return false;
            }
        });
    }

    private static SkuDetails findSkuDetails(List<SkuDetails> skuDetailsList, String sku) {
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equals(sku)) {
                return skuDetails;
            }
        }
        return null;
    }

    /** Only bought purchases are validated here; pending ones wait for the next sync. */
    private void onPurchasesReceived(List<Purchase> purchases) {
        if (released) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                subscriptionManager.verifyPurchase(purchase);
            }
        }
    }

    private void onSubscriptionBroadcast(Intent intent) {
        if (listener == null || intent == null || !intent.hasExtra(EXTRA_USER_SUBSCRIPTION)) {
            return;
        }
        UserSubscription subscription = intent.getParcelableExtra(EXTRA_USER_SUBSCRIPTION);
        if (subscription != null && subscription.isExpired()) {
            listener.onSubscriptionExpired(new SubscriptionInfo());
        } else {
            listener.onSubscriptionUpdated(subscription != null ? new SubscriptionInfo() : null);
        }
    }

    /** Told on the main thread. onSubscriptionUpdated gets null when the user has no subscription. */
    public interface SubscriptionListener {
        void onSkuDetailsLoaded(ArrayList<SkuDetails> skuDetailsList);

        void onSubscriptionExpired(SubscriptionInfo subscriptionInfo);

        void onSubscriptionUpdated(SubscriptionInfo subscriptionInfo);
    }

    public interface SkuDetailsCallback {
        void onSkuDetails(SkuDetails sub1SkuDetails, SkuDetails sub2SkuDetails);
    }

    private interface SkuDetailsListCallback {
        void onSkuDetailsLoaded(ArrayList<SkuDetails> skuDetailsList);
    }
}
