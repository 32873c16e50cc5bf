/*
 * Applies promo codes and referrer codes against a remote store and keeps a local copy of the
 * promotions it gets back. claimPromoCode posts the code and the user id, lets the caller's
 * LoadCallback see the result first, and acts on it only if that callback returns false. A
 * returned subscription goes to the billing manager or the premium screen, and a returned
 * promotion either starts a purchase of its sku or opens the premium screen. refreshPromotions
 * sends a stored referrer code, guarded by promoInProgress. On success it clears the code, saves
 * the promotions through saveAndApplyPromotions and notifies every registered listener.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.subscription.ClaimResult;
import com.teldabex.sqedit.model.reloaded.subscription.Promotion;
import com.teldabex.sqedit.model.reloaded.subscription.Promotions;
import com.teldabex.sqedit.ui.subscription.PremiumActivity;

import app.settings.PageTracker;
import app.registry.ServiceLocator;
import billing.SubscriptionManager2;
import app.callback.LoadCallback;
import app.concurrent.CallbackRunnable;
import app.db.SqliteDataStore;
import app.util.MediaUtils;
import api.ApiCallback;
import app.database.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromoManager {
    /**
     * Created lazily on the first getInstance call and then shared.
     */
    private static PromoManager instance;
    /**
     * True from the moment a referrer request is enqueued until either of its callbacks runs,
     * which blocks a second request in between.
     */
    private boolean promoInProgress;
    /**
     * Listeners for referrer results. Adding ignores duplicates by equals, and both result
     * callbacks walk the list by index.
     */
    private final ArrayList<LoadCallback<Promotions>> promotionListeners = new ArrayList<>();

    public static PromoManager getInstance() {
        if (instance == null) {
            instance = new PromoManager();
        }
        return instance;
    }

    public MyApplication getAppInstance() {
        return MyApplication.getInstance();
    }

    /**
     * Same as claimPromoCode without the premium screen, so a returned subscription goes straight
     * to the billing manager.
     */
    public void applyPromoCode(final Activity activity, final String promoCode, final SubscriptionManager2 billingManager, final LoadCallback<ClaimResult> loadCallback) {
        claimPromoCode(activity, promoCode, billingManager, false, loadCallback);
    }

    public void claimPromoCode(final Activity activity, final String promoCode, final SubscriptionManager2 billingManager, final boolean openPremiumScreen, final LoadCallback<ClaimResult> loadCallback) {
        MyApplication.from(this.getAppInstance()).getComponent().getPreferences();
        final org.json.JSONObject jsonObject = new org.json.JSONObject();
        // Any exception while building the body is ignored, and the request is still sent with
        // whatever fields were set.
        try {
            jsonObject.put("code", promoCode);
            jsonObject.put("userId", MyApplication.getCurrentUserId());
        } catch (Exception ex) {
        }
        ServiceLocator.getStore().applyPromotion(MediaUtils.createJsonBody(jsonObject.toString())).enqueue(new ApiCallback<ClaimResult>(this.getAppInstance()) {
            @Override
            public void onFailure(boolean b, final String message) {
                super.onFailure(b, message);
                // The caller's hasMore result decides the toast: false shows the server message,
                // and true leaves reporting to the caller.
                if (!loadCallback.hasMore()) {
                    Toast.makeText(PromoManager.this.getAppInstance(), message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(final ClaimResult claimResult) {
                super.onSuccess(claimResult);
                // The caller's onSuccess runs first. A true return means it handled the result,
                // and all the default handling below is skipped.
                if (!loadCallback.onSuccess(claimResult)) {
                    // A subscription takes precedence over a promotion when the result carries
                    // both.
                    if (claimResult.getSubscription() != null) {
                        Toast.makeText(PromoManager.this.getAppInstance(), PromoManager.this.getAppInstance().getString(R.string.msg_promo_code_valid), Toast.LENGTH_SHORT).show();
                        if (!openPremiumScreen) {
                            billingManager.onSubscriptionLoaded(claimResult.getSubscription());
                        } else {
                            PremiumActivity.launchWithPromotions(PromoManager.this.getAppInstance(), null, true);
                        }
                    } else if (claimResult.getPromotion() != null) {
                        final String sku = claimResult.getPromotion().getSku();
                        // Only the first tag is used, and only when the tag list is non-empty;
                        // otherwise tagName stays null.
                        String tagName = null;
                        if (!claimResult.getPromotion().getTags().isEmpty()) {
                            tagName = (String) claimResult.getPromotion().getTags().get(0);
                        }
                        Toast.makeText(PromoManager.this.getAppInstance(), PromoManager.this.getAppInstance().getString(R.string.msg_promo_code_valid_loading_offer), Toast.LENGTH_SHORT).show();
                        // With openPremiumScreen the offer is shown. Otherwise a promotion with a
                        // sku starts the purchase directly with the code attached, and one without
                        // a sku still opens the premium screen, but with false as the last
                        // argument.
                        if (openPremiumScreen) {
                            // Falls back to the application context when no activity was given.
                            PremiumActivity.launchWithPromotions((activity != null) ? activity : PromoManager.this.getAppInstance(), Collections.singletonList(claimResult.getPromotion()), true);
                        } else if (!claimResult.getPromotion().isSkuEmpty()) {
                            billingManager.subscribe(sku, tagName, promoCode);
                        } else {
                            PremiumActivity.launchWithPromotions((activity != null) ? activity : PromoManager.this.getAppInstance(), Collections.singletonList(claimResult.getPromotion()), false);
                        }
                    }
                }
            }
        });
    }

    public void addPromotionListener(final LoadCallback<Promotions> loadCallback) {
        if (!this.promotionListeners.contains(loadCallback)) {
            this.promotionListeners.add(loadCallback);
        }
    }

    // Returns true while a referrer lookup is running or has just been started
    public boolean refreshPromotions() {
        // A call during a running lookup sends nothing new; its result reaches only the listeners
        // registered by the time the callback runs.
        if (this.promoInProgress) {
            return true;
        }
        final PageTracker pref = MyApplication.from(this.getAppInstance()).getComponent().getPreferences();
        final String referrerCode = pref.getReferrerCode();
        // With no stored referrer code there is nothing to send, and false is returned.
        if (!TextUtils.isEmpty(referrerCode)) {
            final org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("referrerCode", referrerCode);
                jsonObject.put("userId", MyApplication.getCurrentUserId());
            } catch (Exception ex) {
            }
            this.promoInProgress = true;
            ServiceLocator.getStore().updateReferrer(MediaUtils.createJsonBody(jsonObject.toString())).enqueue(new ApiCallback<Promotions>(this.getAppInstance()) {
                @Override
                public void onFailure(final boolean b, final String message) {
                    super.onFailure(b, message);
                    // The flag is cleared before listeners run, so a listener may start a new
                    // refresh. On failure the stored referrer code is kept for a later attempt.
                    PromoManager.this.promoInProgress = false;
                    for (int i = 0; i < PromoManager.this.promotionListeners.size(); ++i) {
                        final LoadCallback<Promotions> loadCallback = PromoManager.this.promotionListeners.get(i);
                        if (loadCallback != null) {
                            // Listeners get hasMore as the failure signal, and its return value is
                            // ignored here.
                            loadCallback.hasMore();
                        }
                    }
                }

                @Override
                public void onSuccess(final Promotions promotions) {
                    super.onSuccess(promotions);
                    PromoManager.this.promoInProgress = false;
                    // Clearing the stored code makes later refreshes return false without a
                    // request.
                    pref.setReferrerCode(null);
                    // clear=true replaces all stored promotions with this list, and
                    // showPremium=false keeps the premium screen closed.
                    PromoManager.this.saveAndApplyPromotions((SqliteDataStore) MyApplication.from(PromoManager.this.getAppInstance()).getComponent().getDatabase(), promotions.getPromotions(), true, false);
                    for (int i = 0; i < PromoManager.this.promotionListeners.size(); ++i) {
                        final LoadCallback<Promotions> loadCallback = PromoManager.this.promotionListeners.get(i);
                        if (loadCallback != null) {
                            loadCallback.onSuccess(promotions);
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void removePromotionListener(final LoadCallback<Promotions> loadCallback) {
        this.promotionListeners.remove(loadCallback);
    }

    /**
     * A null list does nothing. Otherwise the work runs through TaskExecutor: inside one
     * transaction it deletes all promotions when clear is set and then inserts each promotion in
     * list order. An exception skips setTransactionSuccessful, so the transaction is ended
     * unmarked, and the exception is otherwise ignored.
     */
    public void saveAndApplyPromotions(final SqliteDataStore sqliteDataStore, final List<Promotion> list, final boolean clear, final boolean showPremium) {
        if (list != null) {
            TaskExecutor.execute(new CallbackRunnable() {
                @Override
                public void onFinished() {
                    // showPremium matters only here; the database work is the same either way.
                    if (showPremium) {
                        PremiumActivity.launch(PromoManager.this.getAppInstance());
                    }
                }

                @Override
                public void run() {
                    sqliteDataStore.beginTransaction();
                    try {
                        if (clear) {
                            sqliteDataStore.deletePromotions();
                        }
                        for (Promotion promotion : list) {
                            sqliteDataStore.insertPromotion(promotion);
                        }
                        sqliteDataStore.setTransactionSuccessful();
                    } catch (Exception ex) {
                    } finally {
                        sqliteDataStore.endTransaction();
                    }
                }
            });
        }
    }
}
