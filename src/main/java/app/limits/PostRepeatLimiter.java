/*
 * Checks whether a post's repeat setting may change under the "post_repeat" feature rule, and
 * charges a "post_repeat" credit for it. needsRepeatCredits holds the charging rule that
 * chargePostRepeat and loadRepeatLabel share. checkPostRepeat goes through dispatchPostRepeat to
 * runPostRepeatCheck, which reads the remaining credits from the store. resolvePostRepeat decides
 * without reading credits. Results go back through RepeatCheckCallback, whose isAllowed is asked
 * before onDecision. The limiter is a per-activity singleton built by getInstance.
 */
package app.limits;

import android.app.Activity;
import android.os.Handler;

import app.callback.ResultListener;
import app.core.CreditDialogs;
import app.core.CreditsCalculator;
import app.core.SubscriptionLimitDialogs;
import billing.FeatureGate;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import com.teldabex.sqedit.customclasses.postrepeat.RepeatSelectionView;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class PostRepeatLimiter {

    /**
     * Shared limiter, replaced by getInstance whenever a different activity is passed or the held
     * one has been collected.
     */
    private static PostRepeatLimiter instance;
    private final Handler handler = new Handler();
    /**
     * Weak reference so the activity can be collected; getActivity may then return null.
     */
    private final WeakReference<Activity> activityRef;
    private final InAppPurchaseHelper store;
    private final SubscriptionManager2 manager;

    private PostRepeatLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.store = InAppPurchaseHelper.from(activity);
        this.manager = SubscriptionManager2.forActivity(activity);
    }

    /**
     * Consumes one "post_repeat" credit when needsRepeatCredits returns 1 for the old and new
     * repeat; nothing is charged otherwise.
     */
    public static void chargePostRepeat(Activity activity, RepeatSelectionView.Repeat repeat, List<UsedCredits> existingUsedCredits, RepeatSelectionView.Repeat updatedRepeat) {
        PostRepeatLimiter limiter = getInstance(activity);
        int amount = needsRepeatCredits(repeat, existingUsedCredits, updatedRepeat);
        if (amount > 0) {
            limiter.store.consumeCredits("post_repeat", amount, null);
        }
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Callback contract for repeat checks: isAllowed gets the proposed repeat, and onDecision
     * reports the outcome.
     */
    public interface RepeatCheckCallback {
        /** @return whether the repeat may be applied */
        boolean isAllowed(RepeatSelectionView.Repeat newRepeat);
        /**
         * Called once the check is done.
         * @param allowed         whether the repeat may be applied
         * @param requiresCredits whether credits are due for it
         */
        void onDecision(boolean allowed, boolean requiresCredits);
    }

    /**
     * Receives the credits due, the remaining credits and a display label from loadRepeatLabel.
     */
    public interface RepeatCountCallback {
        void onCount(int credits, int available, String countLabel);
    }

    /**
     * Returns 1 when the rule exists and the new repeat is set (non-null and not unset), and
     * either there was no set repeat before, the repeat changed, or the recorded "post_repeat"
     * credits are not exactly 1. Example: an unchanged repeat with one recorded credit gives 0;
     * the same repeat with no recorded credit gives 1; clearing the repeat always gives 0.
     */
    public static int needsRepeatCredits(RepeatSelectionView.Repeat repeat, List<UsedCredits> existingUsedCredits, RepeatSelectionView.Repeat updatedRepeat) {
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("post_repeat");
        return (requiresCredits
                && updatedRepeat != null && !updatedRepeat.isUnset() && (repeat == null || repeat.isUnset() || CreditsCalculator.totalCredits("post_repeat", existingUsedCredits) != 1 || !repeat.equals(updatedRepeat)))
                ? 1 : 0;
    }

    /**
     * Builds a "credits/remaining" label from the store's remaining credits, showing ∞ when
     * remaining is -1. Example: 1 credit due and 4 remaining gives "1/4". The label is empty when
     * the rule is absent or remaining is 0.
     */
    public static void loadRepeatLabel(Activity activity, RepeatSelectionView.Repeat repeat, List<UsedCredits> existingUsedCredits, RepeatSelectionView.Repeat updatedRepeat, RepeatCountCallback callback) {
        PostRepeatLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("post_repeat", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("post_repeat");
                int credits = needsRepeatCredits(repeat, existingUsedCredits, updatedRepeat);
                String countLabel = requiresCredits && remaining != 0
                        ? String.format(Locale.US, "%d/%s", credits, remaining == -1 ? "\u221e" : String.valueOf(remaining))
                        : "";
                callback.onCount(credits, remaining, countLabel);
                return false;
            }

            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }

    /**
     * Always takes the credit-aware path of dispatchPostRepeat.
     */
    public static void checkPostRepeat(Activity activity, final RepeatSelectionView.Repeat repeat, final List<UsedCredits> existingUsedCredits, final RepeatSelectionView.Repeat updatedRepeat, final RepeatCheckCallback callback) {
        dispatchPostRepeat(activity, repeat, existingUsedCredits, updatedRepeat, true, callback);
    }

    /**
     * charge true reads credits asynchronously through runPostRepeatCheck; false decides at once
     * in resolvePostRepeat.
     */
    public static void dispatchPostRepeat(Activity activity, final RepeatSelectionView.Repeat repeat, final List<UsedCredits> existingUsedCredits, final RepeatSelectionView.Repeat updatedRepeat, final boolean charge, final RepeatCheckCallback callback) {
        if (charge) {
            runPostRepeatCheck(activity, repeat, existingUsedCredits, updatedRepeat, callback);
        } else {
            resolvePostRepeat(activity, repeat, existingUsedCredits, updatedRepeat, callback);
        }
    }

    /**
     * Decides without reading credits. A null repeat is not allowed, and clearing the repeat or
     * keeping it unchanged goes to isAllowed. A changed repeat with the rule present shows the
     * limit-reached dialog and reports (false, false). Every other path reports onDecision(true,
     * false) and returns the isAllowed answer, or false for a null repeat.
     */
    public static boolean resolvePostRepeat(Activity activity, final RepeatSelectionView.Repeat repeat, final List<UsedCredits> existingUsedCredits, final RepeatSelectionView.Repeat updatedRepeat, final RepeatCheckCallback callback) {
        PostRepeatLimiter limiter = getInstance(activity);
        boolean allowed;
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("post_repeat");
        if (updatedRepeat == null) {
            allowed = false;
        } else if (updatedRepeat.isUnset()) {
            allowed = callback.isAllowed(updatedRepeat);
        } else if (repeat == null || !repeat.equals(updatedRepeat)) {
            if (requiresCredits) {
                SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showLimitReachedDialog();
                callback.onDecision(false, false);
                return false;
            }
            allowed = callback.isAllowed(updatedRepeat);
        } else {
            /*
             * no repeat change
             * */
            allowed = callback.isAllowed(updatedRepeat);
        }
        callback.onDecision(true, false);
        return allowed;
    }

    /**
     * Reads the remaining "post_repeat" credits and reports onDecision(allowed, requiresCredits).
     * requiresCredits is true only for a changed, set repeat under the rule with credits left or
     * unlimited. Example: remaining 3 for a changed repeat asks isAllowed and reports
     * requiresCredits true; remaining 0 shows the limit dialog and reports (false, false).
     */
    public static void runPostRepeatCheck(Activity activity, final RepeatSelectionView.Repeat repeat, final List<UsedCredits> existingUsedCredits, final RepeatSelectionView.Repeat updatedRepeat, final RepeatCheckCallback callback) {
        PostRepeatLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("post_repeat", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("post_repeat");
                // -1 (unlimited) passes through unchanged, and any other non-positive value
                // becomes 0, so the check below sees only -1, 0 or a positive count.
                int remainingCount = (remaining == -1 ? -1 : (remaining > 0 ? remaining - 0
                        : 0));
                boolean allowed;
                if (updatedRepeat == null) {
                    allowed = false;
                    // No repeat given: refused and no credit reported.
                    requiresCredits = false;
                } else if (updatedRepeat.isUnset()) {
                    allowed = callback.isAllowed(updatedRepeat);
                    // Clearing the repeat never needs a credit.
                    requiresCredits = false;
                } else if (repeat == null || !repeat.equals(updatedRepeat)) {
                    if (requiresCredits && remainingCount != -1 && remainingCount <= 0) {
                        // The raw value tells apart a plain zero balance (subscription limit
                        // dialog) from other negative values (credits dialog).
                        if (remaining == 0) {
                            SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showPostRepeatLimitDialog();
                        } else {
                            CreditDialogs.getInstance(limiter.getActivity()).showPostRepeatCreditsDialog();
                        }
                        allowed = false;
                        requiresCredits = false;
                    } else {
                        allowed = callback.isAllowed(updatedRepeat);
                    }
                } else {
                    /*
                     * no repeat change
                     * */
                    allowed = callback.isAllowed(updatedRepeat);
                    // Keeping the same repeat never needs a credit.
                    requiresCredits = false;
                }

                callback.onDecision(allowed, requiresCredits);
                return false;
            }

            // Errors are swallowed, so no decision reaches the callback on this path.
            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }

    /**
     * Activities are compared by identity; a new limiter is made when none exists, the activity
     * differs, or the weak reference was cleared.
     */
    public static PostRepeatLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.activityRef.get()) {
            instance = new PostRepeatLimiter(activity);
            return instance;
        }
        return instance;
    }
}
