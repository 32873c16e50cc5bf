/*
 * Checks whether a post's schedule status may change to status 2 under its feature rule, and
 * charges a "schedule_status" credit for it. Every other status passes straight to the caller.
 * needsScheduleCredits holds the charging rule that chargeScheduleStatus uses. checkScheduleStatus
 * goes through dispatchScheduleStatus to runScheduleStatusCheck, which reads the remaining credits
 * from the store. resolveScheduleStatus decides without reading credits. Results go back through
 * ScheduleCallback, whose isAllowed is asked before onDecision. The limiter is a per-activity
 * singleton built by getInstance.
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

import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScheduleStatusLimiter {

    /**
     * Shared limiter, replaced by getInstance whenever a different activity is passed or the held
     * one has been collected.
     */
    private static ScheduleStatusLimiter instance;
    private final Handler handler = new Handler();
    private final WeakReference<Activity> activityRef;
    private final InAppPurchaseHelper store;
    private final SubscriptionManager2 manager;

    private ScheduleStatusLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.store = InAppPurchaseHelper.from(activity);
        this.manager = SubscriptionManager2.forActivity(activity);
    }

    /**
     * Consumes one "schedule_status" credit when needsScheduleCredits returns 1; nothing is
     * charged otherwise.
     */
    public static void chargeScheduleStatus(Activity activity, Integer status, List<UsedCredits> existingUsedCredits, int updatedStatus) {
        ScheduleStatusLimiter limiter = getInstance(activity);
        int amount = needsScheduleCredits(status, existingUsedCredits, updatedStatus);
        if (amount > 0) {
            limiter.store.consumeCredits("schedule_status", amount, null);
        }
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Callback contract for status checks: isAllowed gets the proposed status, and onDecision
     * reports the outcome.
     */
    public interface ScheduleCallback {
        /** @return whether the status may be applied */
        boolean isAllowed(int newStatus);
        /**
         * Called once the check is done.
         * @param allowed         whether the status may be applied
         * @param requiresCredits whether credits are due for it
         */
        void onDecision(boolean allowed, boolean requiresCredits);
    }

    /**
     * Always takes the credit-aware path of dispatchScheduleStatus.
     */
    public static void checkScheduleStatus(Activity activity, final Integer status, final List<UsedCredits> existingUsedCredits, final int updatedStatus, final ScheduleCallback callback) {
        dispatchScheduleStatus(activity, status, existingUsedCredits, updatedStatus, true, callback);
    }

    /**
     * Returns 1 when the rule exists, the new status is 2, and either the old status was null or
     * not 2, or no "schedule_status" credits are recorded. Example: a change from 1 to 2 gives 1;
     * staying at 2 with one recorded credit gives 0; any new status other than 2 gives 0.
     */
    public static int needsScheduleCredits(Integer status, List<UsedCredits> existingUsedCredits, int updatedStatus) {
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("schedule_whatsapp_status");
        return (requiresCredits && updatedStatus == 2 && (status == null || status != 2 || CreditsCalculator.totalCredits("schedule_status", existingUsedCredits) == 0))
                ? 1 : 0;
    }

    /**
     * charge true reads credits asynchronously; false decides at once without them.
     */
    public static void dispatchScheduleStatus(Activity activity, final Integer status, final List<UsedCredits> existingUsedCredits, final int updatedStatus, final boolean charge, final ScheduleCallback callback) {
        if (charge) {
            runScheduleStatusCheck(activity, status, existingUsedCredits, updatedStatus, callback);
        } else {
            resolveScheduleStatus(activity, status, existingUsedCredits, updatedStatus, callback);
        }
    }

    /**
     * A status other than 2, or keeping status 2, always goes to isAllowed. A change to 2 with the
     * rule present shows the default limit dialog and reports (false, false). Every other path
     * reports onDecision(true, false) and returns the isAllowed answer.
     */
    public static boolean resolveScheduleStatus(Activity activity, final Integer status, final List<UsedCredits> existingUsedCredits, final int updatedStatus, final ScheduleCallback callback) {
        ScheduleStatusLimiter limiter = getInstance(activity);
        boolean allowed;
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("schedule_whatsapp_status");
        if (updatedStatus != 2) {
            allowed = callback.isAllowed(updatedStatus);
        } else {
            if (status == null || !status.equals(updatedStatus)) {
                if (requiresCredits) {
                    SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showDefaultLimit();
                    callback.onDecision(false, false);
                    return false;
                } else {
                    allowed = callback.isAllowed(updatedStatus);
                }
            } else {
                /*
                 * update
                 * */
                allowed = callback.isAllowed(updatedStatus);
            }
        }
        callback.onDecision(true, false);
        return allowed;
    }

    /**
     * Reads the remaining "schedule_status" credits, where -1 is treated as unlimited. It reports
     * requiresCredits true only for a change to status 2 under the rule with credits left or
     * unlimited. Example: remaining 2 for a change to 2 asks isAllowed and reports requiresCredits
     * true; remaining 0 shows the limit dialog and reports (false, false).
     */
    public static void runScheduleStatusCheck(Activity activity, final Integer status, final List<UsedCredits> existingUsedCredits, final int updatedStatus, final ScheduleCallback callback) {
        ScheduleStatusLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("schedule_status", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("schedule_whatsapp_status");
                int remainingCount = remaining;
                boolean allowed;
                if (updatedStatus != 2) {
                    allowed = callback.isAllowed(updatedStatus);
                    // Statuses other than 2 never need a credit.
                    requiresCredits = false;
                } else {
                    if (status == null || !status.equals(updatedStatus)) {
                        if (requiresCredits && remainingCount != -1 && remainingCount <= 0) {
                            // A zero balance shows the default limit dialog; any other
                            // non-positive value except -1 shows the default credits dialog.
                            if (remaining == 0) {
                                SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showDefaultLimit();
                            } else {
                                CreditDialogs.getInstance(limiter.getActivity()).showDefaultCreditsDialog();
                            }
                            allowed = false;
                            requiresCredits = false;
                        } else {
                            allowed = callback.isAllowed(updatedStatus);
                        }
                    } else {
                        /*
                         * update
                         * */
                        allowed = callback.isAllowed(updatedStatus);
                        // Keeping status 2 never needs a new credit.
                        requiresCredits = false;
                    }
                }

                callback.onDecision(allowed, requiresCredits);
                return false;
            }

            // Errors are swallowed, so the caller receives no decision on this path.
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
    public static ScheduleStatusLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.activityRef.get()) {
            instance = new ScheduleStatusLimiter(activity);
            return instance;
        }
        return instance;
    }
}
