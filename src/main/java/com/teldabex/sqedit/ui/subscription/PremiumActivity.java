package com.teldabex.sqedit.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dialog.BaseActivity;
import com.teldabex.sqedit.model.reloaded.subscription.Promotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Premium plans screen, opened by the limit dialogs, CreditDialogs and PromoManager. The
 * component has no inject method for it. Only its entry points are here; the subscriptions job
 * (J34) gives it its behaviour.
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
}
