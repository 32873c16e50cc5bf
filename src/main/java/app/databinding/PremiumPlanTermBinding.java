/*
 * Binds the view__premium_plan_term card layout: a MaterialCardView root with text views for plan
 * type, prices and a discount, plus a free-trial block made of a LinearLayout and three texts.
 * inflate inflates the layout for the given parent without attaching it, adds it if asked, and
 * hands the root to bind. bind resolves the nine child views by id in a fixed order and is the
 * only caller of the private constructor, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.google.android.material.card.MaterialCardView;

public final class PremiumPlanTermBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind fills both from the one card root; with no getRoot in this
   * class, callers reach the card through this public field.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView discountView;

  @NonNull
  public final AppCompatTextView freeTrialFreeView;

  @NonNull
  public final AppCompatTextView freeTrialPeriodView;

  @NonNull
  public final AppCompatTextView freeTrialTrialView;

  @NonNull
  public final LinearLayout freeTrialView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView priceViewMonthly;

  @NonNull
  public final AppCompatTextView priceViewSecondary;

  @NonNull
  public final AppCompatTextView typeView;

  private PremiumPlanTermBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView discountView,
      @NonNull AppCompatTextView freeTrialFreeView, @NonNull AppCompatTextView freeTrialPeriodView,
      @NonNull AppCompatTextView freeTrialTrialView, @NonNull LinearLayout freeTrialView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView priceViewMonthly,
      @NonNull AppCompatTextView priceViewSecondary, @NonNull AppCompatTextView typeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.discountView = discountView;
    this.freeTrialFreeView = freeTrialFreeView;
    this.freeTrialPeriodView = freeTrialPeriodView;
    this.freeTrialTrialView = freeTrialTrialView;
    this.freeTrialView = freeTrialView;
    this.priceView = priceView;
    this.priceViewMonthly = priceViewMonthly;
    this.priceViewSecondary = priceViewSecondary;
    this.typeView = typeView;
  }

  @NonNull
  public static PremiumPlanTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the card take layout params from
    // that parent; the addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view__premium_plan_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPlanTermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is set, but it cannot break out of the block; a wrong
      // root type throws ClassCastException, so id is always assigned by the time the error path
      // reads it.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.discount_view;
      AppCompatTextView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.free_trial_free_view;
      AppCompatTextView freeTrialFreeView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialFreeView == null) {
        break missingId;
      }

      id = R.id.free_trial_period_view;
      AppCompatTextView freeTrialPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPeriodView == null) {
        break missingId;
      }

      id = R.id.free_trial_trial_view;
      AppCompatTextView freeTrialTrialView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTrialView == null) {
        break missingId;
      }

      // findChildViewById searches the views below the root, so these lookups succeed wherever the
      // views sit in the card's hierarchy, whether or not they are nested in this container.
      id = R.id.free_trial_view;
      LinearLayout freeTrialView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialView == null) {
        break missingId;
      }

      id = R.id.price_view;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_view_monthly;
      AppCompatTextView priceViewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (priceViewMonthly == null) {
        break missingId;
      }

      id = R.id.price_view_secondary;
      AppCompatTextView priceViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (priceViewSecondary == null) {
        break missingId;
      }

      id = R.id.type_view;
      AppCompatTextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new PremiumPlanTermBinding((MaterialCardView) rootView, cardView, discountView,
          freeTrialFreeView, freeTrialPeriodView, freeTrialTrialView, freeTrialView, priceView,
          priceViewMonthly, priceViewSecondary, typeView);
    }
    // id holds the first lookup that came back null; for example, with price_view absent, the five
    // earlier views are found, id stays at price_view, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
