/*
 * Runs in-app product purchases from end to end. It fetches the product catalogue from a server,
 * adds store prices to it, launches the purchase flow, validates purchases on the server, consumes
 * them, and keeps local product and purchase tables and credit counts in step. Billing calls pass
 * through BillingManager.runWhenReady, so they only run on a connected client, and their results
 * are reposted to the main thread. Server calls use ServiceLocator.getStore with ApiCallback,
 * while database work runs on TaskExecutor as CallbackRunnable tasks whose onFinished hands
 * results to the caller's ResultListener. A full sync chains syncProducts to fetchProducts, then
 * store details, saveProducts, fetchProductPurchases and queryOwnedPurchases, which restores
 * purchases through the server, the local store and consumption.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.inapp.Product;
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;

import app.analytics2.EventTracker;
import api.ApiCallback;
import app.broadcast.Broadcaster;
import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.database.TaskExecutor;
import app.callback.LoadCallback;
import app.callback.ResultListener;
import app.registry.ServiceLocator;
import app.concurrent.CallbackRunnable;
import app.util2.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.params.ProductRequest;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

public class InAppPurchaseHelper {

    Context context;
    @Inject
    SqeditPostRepository purchaseDao;
    /**
     * Backs every product and purchase read and write here, including the transactions.
     * injectLocalComponent fills it in the constructor before any method can use it.
     */
    @Inject
    SqliteDataStore productDao;
    /**
     * Held weakly so the helper does not keep an activity alive. Once the activity is collected,
     * getActivity returns null and no billing flow is launched.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created lazily by runOnMainThread.
     */
    private android.os.Handler mainHandler;

    /**
     * Injection runs first so the DAOs are set. Only an Activity context is kept, so a helper
     * built from a plain Context has no activity for launchBillingFlow.
     */
    private InAppPurchaseHelper(Context context) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectLocalComponent(this);
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
    }

    public static InAppPurchaseHelper from(final Activity a) {
        return new InAppPurchaseHelper(a);
    }

    /**
     * Each factory call builds a new helper, and no helper instance is shared between calls.
     */
    public static InAppPurchaseHelper from(final Context a) {
        return new InAppPurchaseHelper(a);
    }

    // The consume result is read but not acted upon.
    private static void logConsumeResult(BillingResult result,
                                         String purchaseToken) {
        result.getResponseCode();
    }

    /**
     * @param billingResult The response of processing product details.
     * @param productDetails       the products
     */
    private void launchPurchaseFlow(BillingResult billingResult,
                                    List<ProductDetails> productDetails) {
        // Only the first detail is used, which matches startPurchase querying a single id. Each
        // early exit clears the in-progress flag so another purchase can start. A launched flow
        // leaves the flag set until BillingManager.onPurchasesUpdated clears it.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (productDetails.size() == 0) {
                BillingManager.setPurchaseInProgress(false);
                return;
            }
            ProductDetails
                    productDetail = productDetails.get(0);

            List<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
            // Without one-time offer details there is nothing to buy as an inapp product, so no
            // flow starts.
            if (productDetail.getOneTimePurchaseOfferDetails() == null) {
                BillingManager.setPurchaseInProgress(false);
            } else {
                productParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .build());

                BillingFlowParams
                        billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productParams)
                        .build();

                // Launch the billing flow if an activity is available
                if (getActivity() != null) {
                    // The immediate launch result is not checked. The outcome arrives later
                    // through BillingManager.onPurchasesUpdated and the PurchaseListener.
                    BillingManager.getClient().launchBillingFlow(getActivity(), billingFlowParams);
                }
            }
        } else {
            BillingManager.setPurchaseInProgress(false);
        }
    }

    private static void deliverProducts(ResultListener<List<ProductDetails>> listener, List<ProductDetails> list) {
        listener.onSuccess(list);
    }

    private static void deliverProductError(
            ResultListener<List<ProductDetails>> listener, BillingResult billingResult) {
        listener.onError(billingResult.getDebugMessage());
    }

    /**
     * @param billingResult The response of processing product details.
     * @param list          the products
     */
    private void notifyProductDetails(ResultListener<List<ProductDetails>> listener,
                                      BillingResult billingResult, List<ProductDetails> list) {
        // Both branches post to the main thread rather than calling the listener on the billing
        // callback thread. A non-OK code is reported as its debug message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (listener != null) {
                runOnMainThread(() -> deliverProducts(listener, list));
            }
        } else {
            if (listener != null) {
                runOnMainThread(() -> deliverProductError(listener, billingResult));
            }
        }
    }

    private static void deliverPurchases(ResultListener<List<Purchase>> listener, List<Purchase> purchases) {

        listener.onSuccess(purchases);
    }

    private static void deliverPurchaseError(
            ResultListener<List<Purchase>> listener, BillingResult billingResult) {
        listener.onError(billingResult.getDebugMessage());
    }

    /**
     * @param billingResult The response of querying purchases.
     * @param purchases     the purchases
     */
    private void notifyPurchases(ResultListener<List<Purchase>> listener,
                                 BillingResult billingResult, List<Purchase> purchases) {
        // Same routing as notifyProductDetails: OK delivers the list and anything else delivers
        // the debug message, both through the main looper.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (listener != null) {
                runOnMainThread(() -> deliverPurchases(listener, purchases));
            }
        } else {
            if (listener != null) {
                runOnMainThread(() -> deliverPurchaseError(listener, billingResult));
            }
        }
    }

    /**
     * Posting queues the runnable on the main looper, so the listener runs after any main-thread
     * work already in progress finishes.
     */
    private void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Queries a single id as type inapp and hands the answer straight to launchPurchaseFlow. That
     * method needs a live Activity to show the purchase screen.
     */
    private void startPurchase(String productId) {
        // Set up the query parameters for product details
        List<QueryProductDetailsParams.Product>
                productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build());

        QueryProductDetailsParams
                queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        BillingManager.getClient().queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, prodDetailsList) -> launchPurchaseFlow(billingResult, prodDetailsList));

    }

    private void queryProductDetailsNow(String[] productIds, ResultListener<List<ProductDetails>> listener) {
        List<QueryProductDetailsParams.Product>
                productList = new ArrayList<>();
        // Every id becomes one inapp entry in a single request. The answer reaches the listener
        // through notifyProductDetails.
        for (String productId : productIds) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType("inapp")
                            .build());
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        BillingManager.getClient().queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, prodDetailsList) -> notifyProductDetails(listener, billingResult, prodDetailsList));
    }

    private void queryPurchasesNow(ResultListener<List<Purchase>> listener) {
        // Only INAPP purchases are listed, so subscriptions never reach queryOwnedPurchases.
        QueryPurchasesParams queryPurchaseParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();


        BillingManager.getClient().queryPurchasesAsync(
                queryPurchaseParams,
                (billingResult, list) -> notifyPurchases(listener, billingResult, list));

    }

    /**
     * Store work runs on TaskExecutor and the listener is called from onFinished. If any step
     * throws, result stays null and the listener can receive null; endTransaction runs in every case.
     */
    final void saveProducts(final List<Product> products,
                            final ResultListener<List<Product>> listener) {
        CallbackRunnable task = new CallbackRunnable() {
            List<Product> result;

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void run() {
                // Deleting and reinserting inside one transaction makes the product table a full
                // replacement. setTransactionSuccessful is reached only if every step succeeds.
                productDao.beginTransaction();
                try {
                    productDao.deleteProducts();
                    for (Product product :
                            products) {
                        productDao.insertProduct(product);
                    }
                    // The listener receives the rows read back from the database, not the input
                    // list.
                    result = productDao.getAllProducts();
                    productDao.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    productDao.endTransaction();
                }
            }
        };
        TaskExecutor.execute(task);
    }

    /**
     * reload=true clears the purchase table first and returns every stored row. reload=false
     * inserts on top and returns the given objects, now carrying ids and products.
     * fetchProductPurchases uses reload=true, while sendPurchasesToServer and consumeCredits use
     * reload=false.
     */
    private void saveProductPurchases(final List<ProductPurchase> purchases,
                                      final boolean uponPurchase, final boolean reload,
                                      final ResultListener<List<ProductPurchase>> listener) {
        CallbackRunnable task = new CallbackRunnable() {
            final List<ProductPurchase> result = new ArrayList<>();

            @Override
            public void onFinished() {
                // The broadcast is sent only when the listener is absent or its onSuccess returns
                // false, and the result is non-empty. Returning true from onSuccess marks the
                // purchases as handled and suppresses the broadcast.
                if ((listener == null || !listener.onSuccess(result)) && result.size() != 0) {

                    broadcastPurchased(result, uponPurchase);
                }
            }

            @Override
            public void run() {
                productDao.beginTransaction();
                try {
                    if (reload) {
                        productDao.deletePurchases();
                    }

                    for (ProductPurchase purchase :
                            purchases) {
                        // Attaches the local product record when one exists, so saveProducts
                        // should have run first for products to be linked.
                        Product product = productDao.queryProduct(purchase.getProductId());
                        if (product != null) {
                            purchase.setProduct(product);
                        }
                        // The id returned by insertPurchase is written back into the object, so
                        // with reload=false the caller's purchases come back with their stored
                        // ids.
                        purchase.setId(productDao.insertPurchase(purchase));
                    }

                    if (reload) {
                        result.addAll(productDao.getPurchases());
                    } else {
                        result.addAll(purchases);
                    }

                    productDao.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    productDao.endTransaction();
                }
            }
        };
        TaskExecutor.execute(task);
    }

    private void broadcastPurchased(List<ProductPurchase> purchases, boolean uponPurchase) {
        // Receivers get the uponPurchase flag plus a copied parcelable list. A null list sends
        // only the flag.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_UPON_PURCHASE", uponPurchase);
        if (purchases != null) {
            bundle.putParcelableArrayList("EXTRA_IN_APP_PURCHASES", new ArrayList<>(purchases));
        }
        Broadcaster.send(getContext(), bundle, "SKEDit.IN_APP_PRODUCT_PURCHASED");
    }

    /**
     * Each Purchase becomes a ProductRequest made of its first product id, token and order id. On
     * success the validated purchases are saved without reload and consumption is requested. On
     * failure nothing is consumed and the listener gets the error message.
     */
    private void sendPurchasesToServer(final List<Purchase> purchases, final boolean uponPurchase,
                                       ResultListener<List<ProductPurchase>> listener) {
        final ArrayList<ProductRequest>
                productRequests = new ArrayList<>();
        for (Purchase purchase : purchases) {
            productRequests.add(new ProductRequest(PurchaseUtils.getFirstProductId(purchase), purchase.getPurchaseToken(), purchase.getOrderId()));
        }

        MyApplication.isGuestUser();

        String openEmail = DateUtils.nullToEmpty(MyApplication.getUserEmail());

        ServiceLocator.getStore().validateProducts(openEmail, productRequests).enqueue(new ApiCallback<ArrayList<ProductPurchase>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<ProductPurchase> result) {
                super.onSuccess(result);
                // The save is only scheduled here, so the consume requests below start before it
                // finishes.
                saveProductPurchases(result, uponPurchase, false, listener);
                // consume the purchases now that the server has recorded them
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                super.onFailure(isNetworkIssue, errorMsg);
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        });
    }

    private void consumePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed and PENDING ones are left alone. Consuming lets the
        // same one-time product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = InAppPurchaseHelper::logConsumeResult;
            BillingManager.getClient().consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Gives each counter that has a product id its local product and all of that product's stored
     * purchases, then hands back the same list. An empty input returns early, so the listener
     * receives an empty list. Counters without an id are passed through unchanged.
     */
    private void populateCounters(List<ProductCounter> reloadedPurchases, ResultListener<List<ProductCounter>> listener) {
        CallbackRunnable task = new CallbackRunnable() {
            final List<ProductCounter> result = new ArrayList<>();

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void run() {
                if (reloadedPurchases.isEmpty()) {
                    return;
                }
                for (ProductCounter counter :
                        reloadedPurchases) {
                    if (counter.getProductId() != null) {
                        Product product = productDao.queryProduct(counter.getProductId());
                        List<ProductPurchase> purchases = productDao.queryPurchases(counter.getProductId(), null, null);
                        if (product != null) {
                            counter.setProduct(product);
                        }
                        counter.setProductPurchases(purchases);
                    }
                }
                result.addAll(reloadedPurchases);
            }
        };
        TaskExecutor.execute(task);
    }

    /**
     * -1 means unlimited. Any purchase whose total is -1 makes the whole answer -1. Otherwise the
     * answer is the sum of remaining credits, so purchases with 3 and 5 left give 8.
     */
    public void getRemainingCredits(String productType, ResultListener<Integer> listener) {
        loadProductPurchases(productType, new ResultListener<List<ProductPurchase>>() {
            private static boolean isUnlimited(ProductPurchase p) {
                return p.getTotal() == -1;
            }

            @Override
            public boolean onSuccess(List<ProductPurchase> purchaseList) {

                ProductPurchase unlimited =
                        purchaseList.stream()
                                .filter(p -> isUnlimited(p))
                                .findFirst()
                                .orElse(null);

                int remaining = (unlimited != null)
                        ? -1
                        : purchaseList.stream()
                        .mapToInt(ProductPurchase::getRemaining)
                        .sum();

                if (listener != null) {
                    listener.onSuccess(remaining);
                }

                return false;
            }

            @Override
            public boolean onError(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
                return false;
            }
        });
    }


    /**
     * After the catalogue is saved, guests and users without an email stop there. Other users
     * reload purchases from the server. Whether that reload succeeds or fails, owned store
     * purchases are then queried with no listener, so any that are found are restored and
     * broadcast.
     */
    public void syncProducts() {
        fetchProducts(new ResultListener<List<Product>>() {
            @Override
            public boolean onSuccess(List<Product> products) {
                if (MyApplication.isGuestUser()) {
                    return false;
                }

                if (MyApplication.getUserEmail() == null) {
                    return false;
                }

                fetchProductPurchases(new ResultListener<List<ProductPurchase>>() {
                    @Override
                    public boolean onSuccess(List<ProductPurchase> result) {
                        queryOwnedPurchases(null);
                        return false;
                    }

                    @Override
                    public boolean onError(String errorMsg) {
                        queryOwnedPurchases(null);
                        return false;
                    }
                });
                return false;
            }

            @Override
            public boolean onError(String errorMsg) {
                return false;
            }
        });
    }

    /**
     * Server failures go to onError. On success, populateCounters fills the counters from local
     * tables before the listener sees them.
     */
    public void fetchProductCounters(ResultListener<List<ProductCounter>> listener) {
        MyApplication.isGuestUser();

        String openEmail = DateUtils.nullToEmpty(MyApplication.getUserEmail());

        ServiceLocator.getStore().getProductCredits(openEmail).enqueue(new ApiCallback<ArrayList<ProductCounter>>(getContext()) {
            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                super.onFailure(isNetworkIssue, errorMsg);
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(ArrayList<ProductCounter> result) {
                super.onSuccess(result);
                populateCounters(result, listener);
            }
        });
    }

    public void fetchProducts(final ResultListener<List<Product>> listener) {
        // ProductListCallback continues the chain into store product details and finally into
        // saveProducts.
        ServiceLocator.getStore().getProductTypes().enqueue(new ProductListCallback(this, getContext(), listener));
    }


    /**
     * Server purchases replace the local purchase table (reload=true), and the listener receives
     * the stored rows. uponPurchase is false, so a resulting broadcast is not marked as a new
     * purchase.
     */
    public void fetchProductPurchases(final ResultListener<List<ProductPurchase>> listener) {
        MyApplication.isGuestUser();

        String openEmail = DateUtils.nullToEmpty(MyApplication.getUserEmail());

        ServiceLocator.getStore().getProductPurchases(openEmail).enqueue(new ApiCallback<ArrayList<ProductPurchase>>(getContext()) {
            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                super.onFailure(isNetworkIssue, errorMsg);
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(ArrayList<ProductPurchase> result) {
                super.onSuccess(result);
                saveProductPurchases(result, false, true, listener);
            }
        });
    }


    /**
     * Nothing is logged unless uponPurchase is true. Only the first purchase is described: a
     * generic event with its product id and quantity, plus one type-specific event when its
     * product type matches a listed case. Other types get only the generic events.
     */
    public void trackPurchase(ArrayList<ProductPurchase> result, boolean uponPurchase) {
        if (uponPurchase) {
            EventTracker.logEvent("User_Purchased");
            if (!result.isEmpty()) {
                ProductPurchase purchase = result.get(0);
                String productType = purchase.getProductType();

                Bundle bundle = new Bundle();
                bundle.putString("productId", purchase.getProductId());
                bundle.putInt("quantity", purchase.getQuantity());

                EventTracker.logBundleEvent("User_Purchased", bundle);

                switch (productType) {
                    case "pending_post":

                        EventTracker.logBundleEvent("User_Purchased_pending_post_top_up", bundle);
                        break;
                    case "attachment_img_video":

                        EventTracker.logBundleEvent("User_Purchased_attachment_img_vid_top_up", bundle);
                        break;
                    case "attachment_doc_audio":

                        EventTracker.logBundleEvent("User_Purchased_attachment_aud_doc_top_up", bundle);
                        break;
                    case "character_limit":

                        EventTracker.logBundleEvent("User_Purchased_character_limit_top_up", bundle);
                        break;
                    case "schedule_status":

                        EventTracker.logBundleEvent("User_Purchased_schedule_status_top_up", bundle);
                        break;
                    case "recipient":


                        EventTracker.logBundleEvent("User_Purchased_recipient_top_up", bundle);
                        break;
                    case "post_repeat":

                        EventTracker.logBundleEvent("User_Purchased_post_repeat_top_up", bundle);
                        break;
                }
            }
        }
    }

    /**
     * Queries product details once the billing client is connected.
     *
     * @param productIds the product ids to query
     * @param listener   callback on result
     */
    public void queryProductDetails(String[] productIds, ResultListener<List<ProductDetails>> listener) {
        // hasMore is the connection failure path. On failure the listener gets a generic
        // unexpected-error message on the main thread instead of a billing debug message.
        BillingManager.runWhenReady(new LoadCallback<Void>() {
            @Override
            public boolean onSuccess(Void result) {
                queryProductDetailsNow(productIds, listener);
                return false;
            }

            @Override
            public boolean hasMore() {
                if (listener != null) {
                    runOnMainThread(() -> reportError(listener));
                }
                return false;
            }

            private void reportError(ResultListener<List<ProductDetails>> listener) {
                listener.onError(getContext().getString(R.string.msg_unexpected_error));
            }
        });
    }

    /**
     * Fetches purchases once the client is connected.
     *
     * @param listener callback on result
     */
    public void queryPurchasesWhenReady(ResultListener<List<Purchase>> listener) {
        // Both callbacks here return true, while the other runWhenReady users return false.
        // BillingManager.runWhenReady does not read either value.
        BillingManager.runWhenReady(new LoadCallback<Void>() {
            @Override
            public boolean onSuccess(Void result) {
                queryPurchasesNow(listener);
                return true;
            }

            @Override
            public boolean hasMore() {
                if (listener != null) {
                    runOnMainThread(() -> reportError(listener));
                }
                return true;
            }

            private void reportError(ResultListener<List<Purchase>> listener) {
                listener.onError(getContext().getString(R.string.msg_unexpected_error));
            }
        });
    }


    public void setPurchaseListener(PurchaseListener listener) {
        // BillingManager ignores this until its instance exists. Any earlier getInstance or
        // getClient call makes sure it does.
        BillingManager.setListener(listener);
    }

    public void restorePurchases(final List<Purchase> purchases,
                                 ResultListener<List<ProductPurchase>> listener) {
        // uponPurchase=false marks any broadcast as a restore rather than a fresh purchase.
        sendPurchasesToServer(purchases, false, listener);
    }

    public void syncNewPurchases(final List<Purchase> purchases,
                                 ResultListener<List<ProductPurchase>> listener) {
        // uponPurchase=true marks the broadcast as following a fresh purchase.
        sendPurchasesToServer(purchases, true, listener);
    }


    public void purchaseProduct(String productId) {

        // The flag is raised before waiting for the connection, so isPurchaseInProgress already
        // reports true while connecting. A failed connection clears it in hasMore.
        BillingManager.setPurchaseInProgress(true);

        BillingManager.runWhenReady(new LoadCallback<Void>() {
            @Override
            public boolean onSuccess(Void v) {

                startPurchase(productId);
                return false;
            }

            @Override
            public boolean hasMore() {
                BillingManager.setPurchaseInProgress(false);
                return false;
            }

        });
    }


    /**
     * If no callback just restoreProducts in background
     *
     * @param listener callback on success
     */
    public void queryOwnedPurchases(ResultListener<List<ProductPurchase>> listener) {
        // An empty store list skips the server and reports an empty list. Otherwise the purchases
        // are sent to the server as restores. With a null listener the validated purchases are
        // still saved and broadcast.
        queryPurchasesWhenReady(new ResultListener<List<Purchase>>() {
            @Override
            public boolean onSuccess(List<Purchase> purchases) {
                if (purchases.size() > 0) {
                    restorePurchases(purchases, listener);
                } else {
                    // no purchases
                    if (listener != null) {
                        listener.onSuccess(new ArrayList<>());
                    }
                }
                return false;
            }

            @Override
            public boolean onError(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
                return false;
            }
        });
    }


    /**
     * Credits are taken from purchases in list order, draining each one before moving to the next.
     * For example, with 2 and 5 remaining and 4 needed, the first drops to 0 leaving 2 needed, and
     * the second drops to 3. The listener then gets 7 - 4 = 3. An unlimited answer (-1) is
     * returned without changes, and too few credits gives an error with nothing saved.
     */
    public void consumeCredits(String productType, int creditsNeeded,
                               ResultListener<Integer> listener) {
        loadProductPurchases(productType, new ResultListener<List<ProductPurchase>>() {
            private static boolean isUnlimited(ProductPurchase p) {
                return p.getTotal() == -1;
            }

            @Override
            public boolean onSuccess(List<ProductPurchase> purchaseList) {
                ProductPurchase unlimited =
                        purchaseList.stream()
                                .filter(p -> isUnlimited(p))
                                .findFirst()
                                .orElse(null);

                int remaining = (unlimited != null)
                        ? -1
                        : purchaseList.stream()
                        .mapToInt(ProductPurchase::getRemaining)
                        .sum();

                if (remaining == -1) {
                    if (listener != null) {
                        listener.onSuccess(remaining);
                    }
                    return false;
                }

                int neededCredits = creditsNeeded;

                if (remaining < neededCredits) {

                    if (listener != null) {
                        listener.onError(getContext().getString(R.string.msg__purchase_not_enough_credits));
                    }

                } else {

                    // deduct the needed credits from the purchases in order
                    for (int i = 0; i < purchaseList.size(); i++) {
                        ProductPurchase purchase = purchaseList.get(i);
                        int reduce = 0;
                        // The check is strictly greater. An exactly equal amount takes the else
                        // branch, which zeroes that purchase and ends the loop when neededCredits
                        // reaches 0.
                        if (purchase.getRemaining() > neededCredits) {
                            reduce = neededCredits;
                            purchase.setRemaining(purchase.getRemaining() - neededCredits);

                        } else {
                            reduce = purchase.getRemaining();
                            purchase.setRemaining(0);
                        }
                        neededCredits -= reduce;
                        if (neededCredits == 0) {
                            break;
                        }
                    }

                    // Writes every purchase in the list back, changed or not, without reload and
                    // with no listener. That means a non-empty list is also broadcast, and the
                    // listener below is told before the write finishes.
                    saveProductPurchases(purchaseList, false, false, null);

                    if (listener != null) {
                        listener.onSuccess(remaining - creditsNeeded);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
                return false;
            }
        });
    }

    public Context getContext() {
        // Prefers the live activity and falls back to the context field.
        if (getActivity() != null) {
            return getActivity();
        } else {
            return context;
        }
    }

    public Activity getActivity() {
        // Null when the helper was built from a non-Activity context or after the activity has
        // been collected.
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    /**
     * Reads on TaskExecutor and hands the list to the listener from onFinished.
     * getRemainingCredits and consumeCredits both build on it.
     */
    public void loadProductPurchases(String productType, final ResultListener<List<ProductPurchase>> listener) {
        CallbackRunnable task = new CallbackRunnable() {
            List<ProductPurchase> purchases;

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSuccess(purchases);
                }
            }

            @Override
            public void run() {
                purchases = productDao.queryPurchasesByType(productType, true, false);
            }
        };
        TaskExecutor.execute(task);
    }

    /**
     * Same pattern as loadProductPurchases but returns every stored purchase with no type filter.
     */
    public void loadAllProductPurchases(final ResultListener<List<ProductPurchase>> listener) {
        CallbackRunnable task = new CallbackRunnable() {
            List<ProductPurchase> purchases;

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSuccess(purchases);
                }
            }

            @Override
            public void run() {
                purchases = productDao.getPurchases();
            }
        };
        TaskExecutor.execute(task);
    }


}
