/*
 * Decides whether a post may be kept as pending under the "max_pending_post" feature rule, and
 * charges "pending_post" credits once that limit is reached. loadPendingCount counts the server's
 * pending posts on a background task, stores the count in the per-activity singleton and hands it
 * to checkPendingPostWithCount. That method then goes either to runPendingPostCheck, which also
 * reads the remaining credits from the store, or to resolvePendingPost, which decides from the
 * count alone. Both paths ask PendingPostCallback.isAllowed before they call onDecision.
 * chargePendingPost reads the stored count, so it only reflects a count loaded earlier for the
 * same activity.
 */
package app.limits;

import android.app.Activity;
import android.os.Handler;

import app.callback.LoadCallback;
import app.callback.ResultListener;
import app.concurrent.CallbackRunnable;
import app.core.CreditDialogs;
import app.core.CreditsCalculator;
import app.core.SubscriptionLimitDialogs;
import app.database.TaskExecutor;
import app.db.ApiService;
import billing.FeatureGate;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class PendingPostLimiter {

    /**
     * Shared limiter, replaced by getInstance whenever a different activity is passed or the held
     * one has been collected.
     */
    private static PendingPostLimiter instance;
    private final Handler handler = new Handler();
    /**
     * Held weakly so the limiter does not keep the activity alive; getActivity can therefore
     * return null once the activity is gone.
     */
    private final WeakReference<Activity> activityRef;
    private final InAppPurchaseHelper store;
    private final SubscriptionManager2 manager;
    /**
     * Count stored by loadPendingCount; it stays 0 until a load finishes and is lost when
     * getInstance builds a new limiter.
     */
    private int pendingCount;

    private PendingPostLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.store = InAppPurchaseHelper.from(activity);
        this.manager = SubscriptionManager2.forActivity(activity);
    }

    /**
     * Consumes one "pending_post" credit when needsPendingCredits returns 1 for the stored count.
     * If no count was loaded for this activity the count is 0, so nothing is charged unless the
     * rule's limit is 0 or less.
     */
    public static void chargePendingPost(Activity activity, Post post, List<UsedCredits> existingUsedCredits) {
        PendingPostLimiter limiter = getInstance(activity);
        int amount = needsPendingCredits(post, existingUsedCredits, limiter.pendingCount);
        if (amount > 0) {
            // No listener is passed, so the outcome of the consumption is not observed here.
            limiter.store.consumeCredits("pending_post", amount, null);
        }
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    public interface PendingPostCallback {
        /** @return whether the post may go ahead */
        boolean isAllowed();
        /**
         * Called once the check is done.
         * @param allowed         whether the post may go ahead
         * @param requiresCredits whether credits are due for it
         */
        void onDecision(boolean allowed, boolean requiresCredits);
    }

    /**
     * The anonymous runnable's count field carries the result from run(), which blocks on the
     * first value of the API call, to onFinished(), which stores it and notifies the caller.
     */
    public static void loadPendingCount(Activity activity, ApiService apiService, LoadCallback<Integer> callback) {
        TaskExecutor.execute(new CallbackRunnable() {
            int count;

            @Override
            public void run() {
                List<?> pendingPosts = (List<?>) ((Map<?, ?>) apiService.fetchZaltaBex().blockingFirst()).get("pending");
                // A response with no "pending" entry counts as zero pending posts.
                count = pendingPosts != null ? pendingPosts.size() : 0;
            }

            @Override
            public void onFinished() {
                // getInstance may replace the singleton here if another activity took over, so the
                // count lands on the limiter for this activity.
                getInstance(activity).pendingCount = count;
                if (callback != null) callback.onSuccess(count);
            }
        });
    }

    /**
     * Returns 1 only when the rule exists and the pending count has reached its limit, and then
     * only for a new post (null, no id, or a status other than "pending") or for a pending post
     * with no "pending_post" credits recorded. Example: limit 5, count 5, new post gives 1; the
     * same count for a pending post with one recorded credit gives 0. With no number configured
     * the limit is Integer.MAX_VALUE, so the count never reaches it.
     */
    public static int needsPendingCredits(Post post, List<UsedCredits> existingUsedCredits, int pendingCount) {
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("max_pending_post");
        int limit = FeatureGate.getInstance().getMaxNumberByName("max_pending_post", Integer.MAX_VALUE);
        return requiresCredits && pendingCount >= limit
                && (post == null || post.getId() == null
                || !post.getPostStatus().equals("pending")
                || CreditsCalculator.totalCredits("pending_post", existingUsedCredits) == 0)
                ? 1 : 0;
    }

    /**
     * Same as checkPendingPostWithCount with charge set, so the credit-aware check runs.
     */
    public static void checkPendingPost(Activity activity, ApiService apiService, final Post post, final List<UsedCredits> existingUsedCredits, final PendingPostCallback callback) {
        checkPendingPostWithCount(activity, apiService, post, existingUsedCredits, true, callback);
    }

    /**
     * The callback only fires after the asynchronous count load finishes; charge chooses
     * runPendingPostCheck (true) or resolvePendingPost (false).
     */
    public static void checkPendingPostWithCount(Activity activity, ApiService apiService, final Post post, final List<UsedCredits> existingUsedCredits, final boolean charge, final PendingPostCallback callback) {
        loadPendingCount(activity, apiService, new LoadCallback<Integer>() {
            @Override
            public boolean onSuccess(Integer count) {
                dispatchPendingPost(activity, post, existingUsedCredits, count, charge, callback);
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }
        });
    }

    public static void dispatchPendingPost(Activity activity, final Post post, final List<UsedCredits> existingUsedCredits, final Integer pendingCount, final boolean charge, final PendingPostCallback callback) {
        if (charge) {
            runPendingPostCheck(activity, post, existingUsedCredits, pendingCount, callback);
        } else {
            resolvePendingPost(activity, post, existingUsedCredits, pendingCount, callback);
        }
    }

    /**
     * Decides without reading credits. A new post below the limit, or any post when the rule is
     * absent, is passed to isAllowed. A new post at or over the limit with the rule present is
     * refused with onDecision(false, false). Posts already pending always go to isAllowed. On
     * every non-refused path onDecision receives (true, false), and the isAllowed answer appears
     * only in the return value.
     */
    public static boolean resolvePendingPost(Activity activity, final Post post, final List<UsedCredits> existingUsedCredits, final Integer pendingCount, final PendingPostCallback callback) {
        PendingPostLimiter limiter = getInstance(activity);
        boolean allowed;
        boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("max_pending_post");
        int limit = FeatureGate.getInstance().getMaxNumberByName("max_pending_post", Integer.MAX_VALUE);
        if (post == null || post.getId() == null || !post.getPostStatus().equals("pending")) {
            // A null count skips this branch, so with the rule present the post is refused.
            if (requiresCredits && pendingCount != null && pendingCount < limit) {
                /*
                 * below the pending post limit
                 * */

                allowed = callback.isAllowed();
            } else {
                if (requiresCredits) {
                    // The limit dialog is shown only when a count was actually loaded; with a null
                    // count the refusal is silent.
                    if (pendingCount != null)
                        SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showPendingPostLimit();
                    callback.onDecision(false, false);
                    return false;
                } else {
                    allowed = callback.isAllowed();
                }
            }
        } else {
            /*
             * existing pending post
             * */
            allowed = callback.isAllowed();
        }
        callback.onDecision(true, false);
        return allowed;
    }

    /**
     * Reads the remaining "pending_post" credits, where -1 is treated as unlimited, and reports
     * onDecision(allowed, requiresCredits). A true requiresCredits means a credit is due for the
     * post. Example: limit 3, count 3, remaining 2 asks isAllowed and reports requiresCredits
     * true; the same case with remaining 0 shows the subscription limit dialog and reports (false,
     * false).
     */
    public static void runPendingPostCheck(Activity activity, final Post post, final List<UsedCredits> existingUsedCredits, final Integer pendingCount, final PendingPostCallback callback) {
        PendingPostLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("pending_post", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean requiresCredits = FeatureGate.getInstance().hasRuleNamed("max_pending_post");
                int limit = FeatureGate.getInstance().getMaxNumberByName("max_pending_post", Integer.MAX_VALUE);
                int remainingCount = remaining;
                boolean allowed;
                if (post == null || post.getId() == null || !post.getPostStatus().equals("pending")) {
                    if (requiresCredits && pendingCount != null && pendingCount < limit) {
                        /*
                         * below the pending post limit
                         * */
                        allowed = callback.isAllowed();
                        // Below the limit no credit is due.
                        requiresCredits = false;
                    } else if (requiresCredits && remainingCount != -1 && remainingCount <= 0) {
                        if (pendingCount != null) {
                            // Zero remaining shows the subscription limit dialog; any other
                            // non-positive value except -1 shows the credits dialog.
                            if (remaining == 0) {
                                SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showPendingPostLimit();
                            } else {
                                CreditDialogs.getInstance(limiter.getActivity()).showPendingPostCreditsDialog();
                            }
                        }
                        allowed = false;
                        requiresCredits = false;
                    } else {
                        // Reached when the rule is absent, or when credits remain or are unlimited
                        // (-1); requiresCredits keeps the rule flag, so a credit is reported as
                        // due only if the rule exists.
                        allowed = callback.isAllowed();
                    }
                } else {
                    /*
                     * existing pending post
                     * */
                    allowed = callback.isAllowed();
                    // A post that is already pending is never reported as needing a credit here.
                    requiresCredits = false;
                }

                callback.onDecision(allowed, requiresCredits);
                return false;
            }

            // Errors are swallowed, so on this path the caller's callback receives no decision.
            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }

    /**
     * Compares activities by identity; a fresh limiter, with pendingCount back to 0, is built when
     * there is none, the activity differs, or the weakly held activity was collected.
     */
    public static PendingPostLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.activityRef.get()) {
            instance = new PendingPostLimiter(activity);
            return instance;
        }
        return instance;
    }
}
