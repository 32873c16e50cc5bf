/*
 * Drives subscription purchase and sync, joining the billing client reached through
 * BillingManager, the server reached through subscriptionRepository, and the
 * storage2.SubscriptionManager2 singleton that holds the current subscription and priority SKUs.
 * refresh fetches the priority list and package rules, then connectBilling queries owned
 * subscriptions: one owned purchase, or the highest-ranked of several, is acknowledged and
 * validated with the server, while none leads to loading the server's subscription.
 * subscribeWithCallback saves the promo code, sets BillingManager's in-progress flag, queries the
 * product, picks an offer and launches the billing flow, as a replacement of the stored
 * subscription when its token qualifies. Each server reply passes through the same steps: expiry
 * notice, comparison, stored update, update broadcast and expiry scheduling. Dependency fields are
 * set from outside after the constructor hands the instance to the application component.
 */
package billing;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.subscription.PackageRules;
import com.teldabex.sqedit.model.reloaded.subscription.PrioritySku;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import api.ApiCallback;
import app.analytics2.EventTracker;
import app.callback.LoadCallback;
import app.common.ErrorHandler;
import app.core.DialogHelper;
import app.core.LoadingDialog;
import app.core.SendingLabels;
import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.log.FileLogger;
import app.params.OrderVerifyParam;
import app.registry.ServiceLocator;
import app.schedulers.SchedulerProvider;
import app.scheduler.WorkScheduler;
import app.broadcast.Broadcaster;
import app.settings.PageTracker;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import app.profile.ProfileResponse2;
import retrofit2.HttpException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no static state of its own; the current subscription, priority SKUs and package rules are
 * read and written through the storage2.SubscriptionManager2 singleton.
 */
public class SubscriptionManager2
{
    /**
     * Held weakly so the manager does not keep an Activity alive; it stays null when built from a
     * non-Activity context, and then the expired and error dialogs and the billing-flow launch are
     * skipped.
     */
    private WeakReference<Activity> activity;

    /**
     * Fallback for getContext when no live Activity is held; the constructor does not set it, it
     * is set only from outside, as SubscriptionManagerInjector.injectContext does.
     */
    Context context;
    SqeditPostRepository subscriptionRepository;
    SqliteDataStore userRepository;
    PageTracker preferences;
    SchedulerProvider schedulers;
    WorkScheduler expiryNotifier;

    /**
     * The instance is handed to the application component before anything else; only an Activity
     * context is kept, and only weakly.
     */
    private SubscriptionManager2(Context context)
    {
        ((MyApplication) context.getApplicationContext()).getComponent().injectPreferencesComponent(this);
        if (context instanceof Activity)
        {
            activity = new WeakReference<>((Activity) context);
        }
    }

    // Replacement mode handed to the billing flow when switching from the current subscription
    private int getProrationMode(String currentSku, String newSku)
    {
        // Two fixed SKU pairs always get mode 5, checked before priorities; any other pair gets 2
        // when the new SKU ranks higher in the priority list and 1 otherwise. Example:
        // skedit_plus_test to skedit_plus_yearly_test gives 5; an unlisted new SKU gives 1.
        if ("skedit_pro_test".equals(currentSku) && "skedit_pro_yearly_test".equals(newSku))
        {
            return 5;
        }
        else if ("skedit_plus_test".equals(currentSku) && "skedit_plus_yearly_test".equals(newSku))
        {
            return 5;
        }
        return SkuHelper.isHigherPriority(currentSku, newSku) ? 2 : 1;
    }

    private void acknowledgePurchase(Purchase purchase)
    {
        // Runs only when getPurchaseState() is 1 and isAcknowledged() is false. Any other purchase is passed on to validation
        // without this call.
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged())
        {
            // Acknowledgement is sent asynchronously; the callers continue to validation without
            // waiting, and the result goes to onAcknowledgeResponse, which does nothing with it.
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            BillingManager.getClient().acknowledgePurchase(acknowledgeParams, (obj) -> onAcknowledgeResponse(obj));
        }
    }

    private void handleAuthError(Throwable error)
    {
        // Only an HttpException whose code() is 403 triggers the broadcast. Other errors are only logged by the
        // callers.
        if (error instanceof HttpException && ((HttpException) error).code() == 403)
        {
            Broadcaster.send(getContext(), "SKEDit.USER_AUTHORIZATION_NOT_FOUND");
        }
    }


    private static void onAcknowledgeResponse(BillingResult billingResult)
    {
    }

    private void onSubscriptionLoadError(Throwable e) throws Exception
    {
        // Logs the load failure and then lets handleAuthError broadcast on a 403; nothing is
        // retried here.
        FileLogger.skip(String.format("API :: User subscription failed to load: %s", e.getMessage()));
        handleAuthError(e);
    }

    private void onSkuDetailsResponse(Runnable callback, String offerTag, String newSku, BillingResult billingResult, List skuDetails)
    {
        // Response code 0 is the only path that can launch a flow; every other path clears the
        // in-progress flag and runs the callback, so a caller waiting on it is always released.
        if (billingResult.getResponseCode() == 0)
        {
            UserSubscription userSubscription = storage2.SubscriptionManager2.getInstance().getSubscription();
            // An expired stored subscription counts as none, so its token and SKU become null and
            // no replacement is requested.
            String currentSku = userSubscription != null && !userSubscription.isExpired() ? userSubscription.getSku() : null;
            String currentPurchaseToken = userSubscription != null && !userSubscription.isExpired() ? userSubscription.getPurchaseToken() : null;

            if (skuDetails.isEmpty())
            {
                BillingManager.setPurchaseInProgress(false);
                if (callback != null)
                {
                    callback.run();
                }
                return;
            }

            // Only the first product is used; querySkuDetails asks for a single product.
            ProductDetails foundDetails = (ProductDetails) skuDetails.get(0);
            FileLogger.skip(String.format("SUB :: Sku details retrieved: %s", foundDetails.toString()));
            ProductDetails.SubscriptionOfferDetails selectedOffer = null;

            List<ProductDetails.SubscriptionOfferDetails> offerDetails = foundDetails.getSubscriptionOfferDetails();
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            if (offerDetails != null && !offerDetails.isEmpty())
            {
                for (int i = 0; i < offerDetails.size(); i++)
                {
                    ProductDetails.SubscriptionOfferDetails currentOffer = offerDetails.get(i);
                    List<String> tags = currentOffer.getOfferTags();
                    // With no offer tag, the first offer not tagged developer-determined is
                    // chosen; with a tag, the first offer carrying it. Example: offers [A tagged
                    // developer-determined, B untagged] with an empty tag pick B; with tag promo
                    // and no offer tagged promo, nothing is chosen and no flow is launched.
                    if (TextUtils.isEmpty(offerTag) ? !tags.contains("developer-determined") : tags.contains(offerTag))
                    {
                        selectedOffer = currentOffer;
                        break;
                    }
                }
            }
            if (selectedOffer != null)
            {
                selectedOffer.getOfferId();
            }
            if (selectedOffer != null)
            {
                BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(foundDetails).setOfferToken(selectedOffer.getOfferToken()).build();

                productDetailsParamsList.add(productDetailsParams);
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList);
                // The old token is attached only when SkuHelper accepts the stored token and an
                // active subscription exists, making the purchase a replacement with the mode from
                // getProrationMode; otherwise a fresh purchase is launched.
                if (SkuHelper.isPurchaseTokenValid() && currentPurchaseToken != null)
                {
                    BillingFlowParams.SubscriptionUpdateParams proration = BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(currentPurchaseToken).setSubscriptionReplacementMode(getProrationMode(currentSku, newSku)).build();
                    params.setSubscriptionUpdateParams(proration);
                }
                BillingFlowParams purchaseParams = params.build();

                FileLogger.skip(String.format("SUB :: Launching billing flow for : %s", foundDetails.getProductId()));
                // On this path the in-progress flag is left set, and the callback still runs even
                // when no Activity is held and nothing was launched.
                if (getActivity() != null)
                {
                    BillingManager.getClient().launchBillingFlow(getActivity(), purchaseParams);
                }
                if (callback != null)
                {
                    callback.run();
                }
            }
            else
            {
                BillingManager.setPurchaseInProgress(false);
                if (callback != null)
                {
                    callback.run();
                }
            }
        }
        else
        {
            BillingManager.setPurchaseInProgress(false);
            if (callback != null)
            {
                callback.run();
            }
        }
    }

    private void onPurchasesResponse(LoadCallback callback, BillingResult result, List purchases)
    {
        // The billing result is not inspected; only the number of returned purchases decides the
        // path.
        int subLength = purchases.size();
        FileLogger.skip(String.format("SUB :: Billing purchases found: %s", subLength));
        if (subLength == 0)
        {
            // No owned subscription: hasMore lets the caller fall back, which in connectBilling
            // loads the subscription from the server.
            callback.hasMore();
        }
        else if (subLength == 1)
        {
            Purchase foundPurchase = (Purchase) purchases.get(0);
            // onSuccess returning true means the caller handled the purchase; false sends it to
            // acknowledgement and server validation.
            if (!callback.onSuccess(foundPurchase))
            {
                validatePurchase(PurchaseUtils.getFirstProductId(foundPurchase), foundPurchase.getOrderId(), foundPurchase.getPurchaseToken(), foundPurchase);
            }
        }
        else
        {
            // Slots rank owned subscriptions: 0 business yearly, 1 business monthly, 2 pro yearly,
            // 3 pro monthly, each matched against the SKU from SkuHelper. Purchases matching none
            // of them are only logged, and a later purchase in the same slot replaces an earlier
            // one.
            Purchase[] validPurchases = new Purchase[4];
            Iterator iterator = purchases.iterator();

            while (iterator.hasNext())
            {
                Purchase purchase = (Purchase) iterator.next();
                if (SkuHelper.getBusinessYearlySku().equals(PurchaseUtils.getFirstProductId(purchase)))
                {
                    validPurchases[0] = purchase;
                }
                else if (SkuHelper.getBusinessMonthlySku().equals(PurchaseUtils.getFirstProductId(purchase)))
                {
                    validPurchases[1] = purchase;
                }
                else if (SkuHelper.getProYearlySku().equals(PurchaseUtils.getFirstProductId(purchase)))
                {
                    validPurchases[2] = purchase;
                }
                else if (SkuHelper.getProMonthlySku().equals(PurchaseUtils.getFirstProductId(purchase)))
                {
                    validPurchases[3] = purchase;
                }
                FileLogger.skip(String.format("SUB :: Billing purchase details: %s", purchase));
            }
            // Only the first filled slot is handled. Example: owning pro monthly and business
            // yearly validates the business yearly purchase only. If no slot is filled, nothing is
            // validated and hasMore is not called.
            for (int i = 0; i < 4; ++i)
            {
                if (validPurchases[i] != null)
                {
                    Purchase updatedPurchaseToVerify = validPurchases[i];
                    if (!callback.onSuccess(updatedPurchaseToVerify))
                    {
                        validatePurchase(PurchaseUtils.getFirstProductId(updatedPurchaseToVerify), updatedPurchaseToVerify.getOrderId(), updatedPurchaseToVerify.getPurchaseToken(), updatedPurchaseToVerify);
                    }
                    break;
                }
            }
        }
    }

    private static void onSkuDetailsLoaded(SkuDetailsCallback callback, BillingResult billingResult, List skuDetailsList)
    {
        // When getResponseCode() is not 0, the callback is never invoked, so callers get no reply at all.
        if (billingResult.getResponseCode() == 0)
        {
            Iterator iterator = skuDetailsList.iterator();

            while (iterator.hasNext())
            {
                ProductDetails skuDetails = (ProductDetails) iterator.next();
                FileLogger.skip(String.format("SUB :: Sku details retrieved: %s", skuDetails));
            }
            // Products reach the callback in the list's order, as one array.
            callback.onSkuDetails((ProductDetails[]) skuDetailsList.toArray(new ProductDetails[0]));
        }
    }

    private static void dismissExpiredDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private static void dismissErrorDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private static void dismissDebugDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private void copyToClipboard(String data, DialogInterface dialog, int which)
    {
        // Reached only from the debug dialog, which exists only while an Activity is held; the
        // same text is used as clip label and content.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText(data, data));
    }

    /**
     * When debug info exists, the caller's dismiss listener is attached here instead of to the
     * error dialog, so it runs when this debug dialog closes.
     */
    private void showDebugDialog(String data, DialogInterface.OnDismissListener listener, DialogInterface dialog, int which)
    {
        DialogHelper.createDialogBuilder(getActivity()).setTitle("Debug").setMessage(data).setNegativeButton(R.string.dismiss, (dialogs, i) -> dismissDebugDialog(dialogs, i)).setOnDismissListener(listener)
                .setPositiveButton("Copy", (dialogs, i) -> copyToClipboard(data, dialogs, i)).show();
    }

    /**
     * Handles the server reply to validatePurchase: expiry notice first, then isBetterThanCurrent
     * is called before updateSubscription, and the update broadcast is sent only when
     * updateSubscription returns true, with uponPurchase false.
     */
    private void onSubscriptionValidated(ProfileResponse2 response) throws Exception
    {
        FileLogger.skip(String.format("API :: User subscription validated: %s", response.toJson()));
        UserSubscription subscription = response.getSubscription();

        if (storage2.SubscriptionManager2.getInstance().isNewlyExpired(subscription))
        {
            showExpiredDialog();
            showExpiredMessage();
        }

        boolean resetBy = storage2.SubscriptionManager2.getInstance().isBetterThanCurrent(subscription);
        if (storage2.SubscriptionManager2.getInstance().updateSubscription(subscription))
        {
            broadcastSubscription(subscription, false, resetBy);
        }
        // The conflict subscription is stored on the application even when null; the conflict
        // broadcast is sent only when one exists.
        UserSubscription conflictSubscription = response.getConflictSubscription();
        MyApplication.getInstance().setSubscription(conflictSubscription);

        if (conflictSubscription != null)
        {
            showConflictMessage();
        }
    }

    private void onSubscriptionValidateError(Throwable e) throws Exception
    {
        // Logs, broadcasts on a 403 and then passes the error with this manager to ErrorHandler;
        // no dialog is shown here.
        FileLogger.skip(String.format("API :: User subscription failed to validate: %s", e.getMessage()));
        handleAuthError(e);
        ErrorHandler.handle(e, this);
    }

    /**
     * Handles the reply to verifyPurchase: the loading dialog is closed first, then the same
     * expiry, comparison and update steps as onSubscriptionValidated run, but the broadcast
     * carries uponPurchase true, so scheduleSubscriptionChanged is never triggered from here.
     */
    private void onPurchaseValidated(Purchase purchase, UserSubscription subscription) throws Exception
    {
        FileLogger.skip(String.format("API :: User subscription validated: %s", subscription.toJson()));
        LoadingDialog.getInstance(getContext()).dismiss();
        if (storage2.SubscriptionManager2.getInstance().isNewlyExpired(subscription))
        {
            showExpiredDialog();
            showExpiredMessage();
        }
        boolean resetBy = storage2.SubscriptionManager2.getInstance().isBetterThanCurrent(subscription);
        if (storage2.SubscriptionManager2.getInstance().updateSubscription(subscription))
        {

            // After a stored update the saved promo code is cleared; it was already sent with the
            // verification request.
            if (preferences.getPromoCode() != null)
            {
                preferences.setPromoCode(null);
            }
            if (preferences.getPendingCode() != null)
            {
                String productId = PurchaseUtils.getFirstProductId(purchase);
                // The pending promotion is deleted only when its SKU matches the purchased product
                // id; a pending code for a different SKU is kept.
                if (preferences.getPendingSku() != null && preferences.getPendingSku().equals(productId))
                {
                    userRepository.deletePromotionByCode(preferences.getPendingCode());
                    preferences.setPendingCode(null);
                    preferences.setPendingSku(null);
                }
            }
            broadcastSubscription(subscription, true, resetBy);
        }
    }

    /**
     * Used as the error dialog's dismiss listener: closing it ends the Activity if one is still
     * held.
     */
    private void finishActivity(DialogInterface dialog)
    {
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    private void retryPurchase(Purchase purchase, DialogInterface dialog, int which)
    {
        // Retry runs the whole verification again: loading dialog, acknowledgement when still
        // unacknowledged, and a new server request.
        verifyPurchase(purchase);
    }

    private void onPurchaseValidateError(ArrayList purchases, Purchase purchase, Throwable e) throws Exception
    {
        FileLogger.skip(String.format("API :: User subscription failed to validate: %s", e.getMessage()));
        LoadingDialog.getInstance(getContext()).dismiss();
        // Dismissing the error dialog finishes the Activity and retry re-verifies the same
        // purchase; the debug text comes from buildValidationPayload on the same parameters sent
        // to the server.
        showErrorDialog(e.getMessage(), buildValidationPayload(purchases), (dialog) -> finishActivity(dialog), (dialog, which) -> retryPurchase(purchase, dialog, which));
    }

    private void loadPackageRules()
    {
        // Not awaited: on success the rules are stored in the storage singleton; on failure only
        // the base ApiCallback handling runs.
        ServiceLocator.getStore().getPackageRules().enqueue(new ApiCallback<PackageRules>(getContext())
        {
            @Override
            public void onSuccess(PackageRules response)
            {
                super.onSuccess(response);
                storage2.SubscriptionManager2.getInstance().setPackageRules(response);
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String serverVal)
            {
                super.onFailure(isNetworkIssue, serverVal);
            }
        });
    }

    private void loadPrioritySkus()
    {
        // Refreshes the list SkuHelper reads. The request is not awaited, so purchase ranking
        // started by refresh may still see the earlier list.
        ServiceLocator.getStore().getPrioritySkus().enqueue(new ApiCallback<ArrayList<PrioritySku>>(getContext())
        {
            @Override
            public void onSuccess(ArrayList<PrioritySku> skusList)
            {
                super.onSuccess(skusList);
                storage2.SubscriptionManager2.getInstance().setPrioritySkus(skusList);
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String serverVal)
            {
                super.onFailure(isNetworkIssue, serverVal);
            }
        });
    }

    private void loadUserSubscription()
    {
        FileLogger.skip("API :: Loading user subscription");
        // The fetch runs on the io scheduler and results are handled on the main thread, where
        // dialogs and broadcasts may follow.
        subscriptionRepository.fetchUserSubscription().subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe(subscription -> onSubscriptionLoaded(subscription), (e) -> onSubscriptionLoadError(e));
    }

    /**
     * Keeps the Activity so dialogs and the billing flow can be shown.
     */
    public static SubscriptionManager2 forActivity(Activity activity)
    {
        return new SubscriptionManager2(activity);
    }

    /**
     * With a non-Activity context no Activity is held, so dialogs and the billing-flow launch are
     * skipped.
     */
    public static SubscriptionManager2 forContext(Context context)
    {
        return new SubscriptionManager2(context);
    }


    private void querySkuDetails(String sku, String offerTag, Runnable callback)
    {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Queries one product of type subs; the response continues in onSkuDetailsResponse with
        // this sku as the new SKU.
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("subs").build());

        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        params.setProductList(products);
        FileLogger.skip(String.format("SUB :: Querying sku details for: %s", sku));
        BillingManager.getClient().queryProductDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsResponse(callback, offerTag, sku, billingResult, skuDetailsList));
    }

    private void queryPurchases(LoadCallback<Purchase> callback)
    {
        FileLogger.skip("SUB :: Querying billing purchases");
        // Only subscription purchases are requested; results go to onPurchasesResponse with the
        // caller's callback.
        com.android.billingclient.api.QueryPurchasesParams queryPurchasesParams = com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType("subs").build();

        BillingManager.getClient().queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> onPurchasesResponse(callback, billingResult, list));
    }

    private void showConflictMessage()
    {
        Broadcaster.send(getContext(), "SKEDit.USER_SUBSCRIPTION_CONFLICT");
    }

    private void showExpiredMessage()
    {
        Broadcaster.send(getContext(), "SKEDit.USER_SUBSCRIPTION_EXPIRED");
    }

    private void broadcastSubscription(UserSubscription subscription, boolean uponPurchase, boolean preferable)
    {
        // Example: after a purchase (uponPurchase true) only the broadcast and expiry scheduling
        // happen; a load with preferable true also calls scheduleSubscriptionChanged.
        Bundle extras = new Bundle();
        extras.putBoolean("EXTRA_UPON_PURCHASE", uponPurchase);
        extras.putParcelable("EXTRA_USER_SUBSCRIPTION", subscription);

        Broadcaster.send(getContext(), extras, "SKEDit.USER_SUBSCRIPTION_UPDATED");
        // A reload is scheduled at the end date only for a non-null, unexpired subscription.
        if (subscription != null && !subscription.isExpired())
        {
            expiryNotifier.scheduleLoadSubscriptionOnTime(subscription.getEndDate());
        }
        if (!uponPurchase && preferable)
        {
            expiryNotifier.scheduleSubscriptionChanged();
        }
    }

    private void validatePurchase(String purchaseId, String orderId, String purchaseToken, Purchase purchase)
    {
        // Acknowledges first, then asks the server with the saved promo code; unlike
        // verifyPurchase there is no loading dialog, and errors go to onSubscriptionValidateError
        // instead of an error dialog.
        acknowledgePurchase(purchase);
        List<OrderVerifyParam> purchases = new ArrayList<>();
        purchases.add(new OrderVerifyParam(purchaseId, purchaseToken, orderId, preferences.getPromoCode()));

        subscriptionRepository.requestSubscription(purchaseId, orderId, purchaseToken, preferences.getPromoCode())
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(k -> onSubscriptionValidated(k), (e) -> onSubscriptionValidateError(e));
    }

    private String buildValidationPayload(ArrayList<OrderVerifyParam> purchases)
    {
        // Produces "userId, userToken, [json]" for the debug dialog, each array element holding
        // sku, token, orderId and code. A put failure is printed and leaves that object partly
        // filled; if re-parsing fails, the payload part is the text null.
        User user = userRepository.getUser();
        org.json.JSONArray payload = new org.json.JSONArray();
        for (OrderVerifyParam s : purchases)
        {
            org.json.JSONObject ob = new org.json.JSONObject();
            try
            {
                ob.put("sku", s.getSku());
                ob.put("token", s.getToken());
                ob.put("orderId", s.getOrderId());
                ob.put("code", s.getCode());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            payload.put(ob);
        }
        String payloadStr = null;
        try
        {
            payloadStr = new org.json.JSONArray(String.valueOf(payload)).toString();
        }
        catch (org.json.JSONException e)
        {
            e.printStackTrace();
        }
        return user.getId() + ", " + user.getToken() + ", " + payloadStr;
    }

    public void onSubscriptionLoaded(UserSubscription subscription)
    {
        // Same expiry, comparison and update steps as the validation handlers, with uponPurchase
        // false and no conflict handling.
        FileLogger.skip(String.format("API :: User subscription loaded: %s", subscription.toJson()));
        if (storage2.SubscriptionManager2.getInstance().isNewlyExpired(subscription))
        {
            showExpiredDialog();
            showExpiredMessage();
        }

        boolean preferable = storage2.SubscriptionManager2.getInstance().isBetterThanCurrent(subscription);
        if (storage2.SubscriptionManager2.getInstance().updateSubscription(subscription))
        {
            broadcastSubscription(subscription, false, preferable);
        }
    }

    public void refresh()
    {
        // The two list requests are asynchronous; connectBilling starts right away without waiting
        // for them.
        loadPrioritySkus();
        loadPackageRules();
        connectBilling();
    }

    public void connectBilling()
    {
        // Nothing happens when billing is disabled or getCurrentUser returns null; the server
        // subscription is not loaded either.
        if (MyApplication.isBillingDisabled())
        {
            return;
        }
        if (MyApplication.getCurrentUser() == null)
        {
            return;
        }
        // If runWhenReady reports success, owned purchases are queried and the server subscription
        // is loaded only when none exist; its hasMore path loads the server subscription at once.
        BillingManager.runWhenReady(new LoadCallback<Void>()
        {
            @Override
            public boolean onSuccess(Void response)
            {
                queryPurchases(new LoadCallback<Purchase>()
                {
                    @Override
                    public boolean onSuccess(Purchase response)
                    {
                        // Returning false means each selected purchase is acknowledged and
                        // validated.
                        return false;
                    }

                    @Override
                    public boolean hasMore()
                    {
                        loadUserSubscription();
                        return true;
                    }
                });
                return true;
            }

            @Override
            public boolean hasMore()
            {
                loadUserSubscription();
                return true;
            }
        });
    }

    public void trackSubscriptionEvent(boolean preferable)
    {
        // Logs only when preferable is true, reading plan flags from the storage singleton. Tier
        // checks run in the order pro, pro plus, business, so at most one tier event is sent.
        // Example: a trial on a monthly pro plan logs User_Subscribed, User_Subscribed_free_trial
        // and User_Subscribed_pro_monthly.
        if (preferable)
        {
            EventTracker.logEvent("User_Subscribed");

            if (storage2.SubscriptionManager2.getInstance().isOnTrial())
            {
                EventTracker.logEvent("User_Subscribed_free_trial");
            }

            if (storage2.SubscriptionManager2.getInstance().hasProFlag())
            {
                EventTracker.logEvent(storage2.SubscriptionManager2.getInstance().isMonthlyPlan() ? "User_Subscribed_pro_monthly" : "User_Subscribed_pro_yearly");
            }
            else if (storage2.SubscriptionManager2.getInstance().isProPlus())
            {
                EventTracker.logEvent(storage2.SubscriptionManager2.getInstance().isMonthlyPlan() ? "User_Subscribed_pro_plus_monthly" : "User_Subscribed_pro_plus_yearly");
            }
            else if (storage2.SubscriptionManager2.getInstance().hasBusinessFlag())
            {
                EventTracker.logEvent(storage2.SubscriptionManager2.getInstance().isMonthlyPlan() ? "User_Subscribed_biz_monthly" : "User_Subscribed_biz_yearly");
            }
        }
    }

    public void fetchSkuDetails(String[] skus, SkuDetailsCallback listener)
    {
        // The query runs only when runWhenReady reports success; its hasMore path does nothing, so
        // the listener then gets no reply.
        BillingManager.runWhenReady(new LoadCallback<Void>()
        {
            @Override
            public boolean onSuccess(Void response)
            {
                queryProductDetails(skus, listener);
                return false;
            }

            @Override
            public boolean hasMore()
            {
                return false;
            }
        });
    }

    /**
     * All SKUs go in one subs query and results go to onSkuDetailsLoaded; the billing client must
     * already be ready, as fetchSkuDetails ensures.
     */
    public void queryProductDetails(String[] skus, SkuDetailsCallback callback)
    {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus)
        {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("subs").build());
        }
        FileLogger.skip(String.format("SUB :: Querying sku details for: %s", TextUtils.join(",", skus)));

        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        params.setProductList(products);
        BillingManager.getClient().queryProductDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsLoaded(callback, billingResult, skuDetailsList));
    }

    public void setPurchaseListener(PurchaseListener listener)
    {
        // The listener is kept by BillingManager rather than by this instance.
        BillingManager.setListener(listener);
    }

    public void showExpiredDialog()
    {
        showExpiredDialogWithListener(null);
    }

    public void showExpiredDialogWithListener(final DialogInterface.OnDismissListener listener)
    {
        if (getActivity() == null)
        {
            return;
        }
        try
        {
            // The business label is used as is, while the pro label or the SendingLabels pro label
            // is upper-cased, because toUpperCase applies only to the inner choice.
            String title = storage2.SubscriptionManager2.getInstance().hasBusinessFlag() ? getActivity().getString(R.string.label_max) : (storage2.SubscriptionManager2.getInstance().hasProFlag() ? getActivity().getString(R.string.label_pro) : SendingLabels.forContext(getActivity()).proLabel()).toUpperCase();
            androidx.appcompat.app.AlertDialog.Builder builder = DialogHelper.createDialogBuilder(getActivity()).setTitle(getActivity().getString(R.string.title_subscription_pro, title)).setMessage(R.string.msg_subscription_expired).setNegativeButton(R.string.ok, (dialog, which) -> dismissExpiredDialog(dialog, which));
            if (listener != null)
            {
                builder.setOnDismissListener(listener);
            }

            builder.show();
        }
        catch (Exception e)
        {
        }
    }

    public void showErrorDialog(String errorMessage, String debugInfo, final DialogInterface.OnDismissListener listener, DialogInterface.OnClickListener uponRetry)
    {
        if (getActivity() == null)
        {
            return;
        }
        try
        {
            // The dialog cannot be cancelled, so it closes only through its buttons. When debug
            // info exists the caller's dismiss listener is not set here but passed to the debug
            // dialog.
            androidx.appcompat.app.AlertDialog.Builder builder = DialogHelper.createDialogBuilder(getActivity()).setTitle(R.string.error_occurs).setMessage(errorMessage).setNegativeButton(R.string.dismiss, (dialog, which) -> dismissErrorDialog(dialog, which)).setPositiveButton(R.string.retry, uponRetry).setCancelable(false).setOnDismissListener(
                    TextUtils.isEmpty(debugInfo) ? listener : null);
            // The Debug button appears only for non-empty debug info.
            if (!TextUtils.isEmpty(debugInfo))
            {
                builder = builder.setNeutralButton("Debug", (dialog, which) -> showDebugDialog(debugInfo, listener, dialog, which));
            }
            builder.show();
        }
        catch (Exception e)
        {
        }
    }

    public void verifyPurchase(Purchase purchase)
    {
        // The loading dialog shown here is dismissed in both onPurchaseValidated and
        // onPurchaseValidateError.
        LoadingDialog.getInstance(getContext()).showLoading();
        acknowledgePurchase(purchase);
        ArrayList<OrderVerifyParam> purchases = new ArrayList<>();
        purchases.add(new OrderVerifyParam(PurchaseUtils.getFirstProductId(purchase), purchase.getPurchaseToken(), purchase.getOrderId(), preferences.getPromoCode()));

        // The request list holds just this purchase; the same list feeds the debug payload on
        // failure.
        subscriptionRepository.fetchSubscription(purchases).subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe((subscription) -> onPurchaseValidated(purchase, subscription), (e) -> onPurchaseValidateError(purchases, purchase, e));
    }

    public void subscribe(String skuId, String offerTag, String promoCode)
    {
        subscribeWithCallback(skuId, offerTag, promoCode, null);
    }

    public void subscribeWithCallback(final String sku, final String offerTag, String promoCode, final Runnable callback)
    {
        // The promo code is saved before the flow so later verification sends it with the
        // purchase, and the in-progress flag stays set until a failure path clears it.
        preferences.setPromoCode(promoCode);
        BillingManager.setPurchaseInProgress(true);
        BillingManager.runWhenReady(new LoadCallback<Void>()
        {
            @Override
            public boolean onSuccess(Void response)
            {
                querySkuDetails(sku, offerTag, callback);
                return false;
            }

            @Override
            public boolean hasMore()
            {
                // If runWhenReady takes this path, the purchase is abandoned: the flag is cleared
                // and the callback released.
                BillingManager.setPurchaseInProgress(false);
                if (callback != null)
                {
                    callback.run();
                }
                return false;
            }
        });
    }

    public Activity getActivity()
    {
        // Null when no Activity was given or it has been garbage-collected.
        return activity != null ? (Activity) activity.get() : null;
    }

    public Context getContext()
    {
        // Prefers the live Activity so broadcasts and dialogs use it, falling back to the context
        // field.
        return getActivity() != null ? getActivity() : context;
    }

    public SqliteDataStore getUserRepository()
    {
        return userRepository;
    }

    public PageTracker getPreferences()
    {
        return preferences;
    }


    /**
     * Receives each product returned by one query, and only when the response code is 0.
     */
    public interface SkuDetailsCallback
    {
        void onSkuDetails(ProductDetails[] skuDetailsList);
    }
}
