package com.teldabex.sqedit.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.PromoManager;
import app.databinding.PremiumPlanTermBinding;
import app.dialog.BaseActivity;
import billing.SkuHelper;
import billing.SubscriptionManager2;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.subscription.ClaimResult;
import com.teldabex.sqedit.model.reloaded.subscription.Promotion;
import app.callback.LoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Premium plans screen, opened by the limit dialogs, CreditDialogs and PromoManager: one plan card
 * a sku, priced from the products Play Billing returns; a tap starts that plan's purchase (with the
 * offer of a given promotion), and a bought plan is validated with the backend. A promo code is
 * claimed through PromoManager.
 */
public class PremiumActivity extends BaseActivity {

    /**
     * Extra: the offers to show, an ArrayList of Promotion parcelables; absent when none are given.
     */
    public static final String EXTRA_PROMOTIONS = "promotions";

    /**
     * Extra: the flag PromoManager passes, true when a promo-code claim asked for this screen and
     * false when it opens for an offer that has no SKU to buy directly.
     */
    public static final String EXTRA_OPEN_REQUESTED = "open_requested";

    /**
     * Opens this screen. A context that is not an activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PremiumActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens this screen with the given offers (null for none) and the flag described at
     * {@link #EXTRA_OPEN_REQUESTED}.
     */
    public static void launchWithPromotions(Context context, List<Promotion> promotions, boolean openRequested) {
        Intent intent = new Intent(context, PremiumActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (promotions != null) {
            intent.putParcelableArrayListExtra(EXTRA_PROMOTIONS, new ArrayList<>(promotions));
        }
        intent.putExtra(EXTRA_OPEN_REQUESTED, openRequested);
        context.startActivity(intent);
    }

    private SubscriptionManager2 subscriptionManager;
    private final List<PremiumPlanTermBinding> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        subscriptionManager = SubscriptionManager2.forActivity(this);
        subscriptionManager.setPurchaseListener(this::onPurchasesReceived);
        ArrayList<Promotion> promotions = getIntent().getParcelableArrayListExtra(EXTRA_PROMOTIONS);
        Promotion offer = promotions != null && !promotions.isEmpty() ? promotions.get(0) : null;
        String[] skus = {SkuHelper.getProMonthlySku(), SkuHelper.getProYearlySku(), SkuHelper.getProPlusMonthlySku(),
                SkuHelper.getProPlusYearlySku(), SkuHelper.getBusinessMonthlySku(), SkuHelper.getBusinessYearlySku()};
        String[] names = getResources().getStringArray(R.array.premium_plan_names);
        LinearLayout plans = findViewById(R.id.plans_view);
        for (int i = 0; i < skus.length; i++) {
            String sku = skus[i];
            PremiumPlanTermBinding card = PremiumPlanTermBinding.inflate(getLayoutInflater(), plans, true);
            card.typeView.setText(names[i]);
            card.cardView.setTag(sku);
            card.cardView.setOnClickListener(v -> subscribe(sku, offer));
            cards.add(card);
        }
        subscriptionManager.fetchSkuDetails(skus, this::showPrices);
        findViewById(R.id.apply_promo_button).setOnClickListener(v -> applyPromoCode());
    }

    @Override
    protected void onDestroy() {
        subscriptionManager.setPurchaseListener(null);
        super.onDestroy();
    }

    private void subscribe(String sku, Promotion offer) {
        boolean offered = offer != null && sku.equals(offer.getSku());
        String tag = offered && !offer.getTags().isEmpty() ? offer.getTags().get(0) : null;
        subscriptionManager.subscribe(sku, tag, offered ? offer.getCode() : null);
    }

    /** Each card shows the price of its product's last pricing phase, the regular one. */
    private void showPrices(ProductDetails[] details) {
        for (ProductDetails product : details) {
            for (PremiumPlanTermBinding card : cards) {
                List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
                if (product.getProductId().equals(card.cardView.getTag()) && offers != null && !offers.isEmpty()) {
                    List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
                    card.priceView.setText(phases.get(phases.size() - 1).getFormattedPrice());
                }
            }
        }
    }

    private void onPurchasesReceived(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                subscriptionManager.verifyPurchase(purchase);
            }
        }
    }

    private void applyPromoCode() {
        String code = ((EditText) findViewById(R.id.promo_code_input)).getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        PromoManager.getInstance().applyPromoCode(this, code, subscriptionManager, new LoadCallback<ClaimResult>() {
            @Override
            public boolean onSuccess(ClaimResult data) {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }
        });
    }

    /** A plan bought here and validated closes the screen. */
    @Override
    public void onIntentResult(Intent intent, String value) {
        if ("SKEDit.USER_SUBSCRIPTION_UPDATED".equals(value) && intent.getBooleanExtra("EXTRA_UPON_PURCHASE", false)) {
            finish();
        }
    }
}
