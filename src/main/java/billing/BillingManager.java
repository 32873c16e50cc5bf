/*
 * Holds one lazily created BillingClient for the whole process and receives its purchase updates.
 * getInstance builds the manager on first use, then builds the client with the application
 * instance and registers itself as the PurchasesUpdatedListener, so later getClient calls return
 * that same client. runWhenReady queues LoadCallback actions until the client connects. After
 * setup it calls onSuccess on each queued action if setup returned OK and hasMore otherwise, and
 * it calls hasMore on a disconnect. Callers set the purchaseInProgress flag, and
 * onPurchasesUpdated clears it whatever the response code. The static setters have no effect until
 * getInstance has run once.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.teldabex.sqedit.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoadCallback;
import app.log.FileLogger;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Shared singleton that handles billing client setup and purchase updates.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Created by the first getInstance or getClient call. Before that, the static setters do
     * nothing and isPurchaseInProgress returns false.
     */
    private static BillingManager instance;
    private BillingClient billingClient;
    /**
     * Callbacks waiting for a connection. A callback equal to one already queued is not added
     * twice, and each one is removed after it has been notified once.
     */
    private final List<LoadCallback<Void>> pendingCallbacks = new ArrayList<>();
    /**
     * Set true by purchaseProduct before connecting. The early exits of the launch path and every
     * onPurchasesUpdated call reset it to false.
     */
    private boolean purchaseInProgress;
    /**
     * Only one listener is held. A new one replaces the old, and null stops delivery.
     */
    private PurchaseListener listener;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        // Runs on every call, not just the first, so the client is always built before the
        // instance is returned.
        instance.ensureClientCreated();
        return instance;
    }

    public static BillingClient getClient() {
        return getInstance().billingClient;
    }

    private void ensureClientCreated() {
        if (billingClient == null) {
            // setListener(this) routes every purchase result from the client into
            // onPurchasesUpdated below.
            billingClient = BillingClient.newBuilder(MyApplication.getInstance())
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            FileLogger.skip("SUB :: Billing client created");
        }
    }

    public static void setPurchaseInProgress(boolean purchaseInProgress) {
        if (instance != null) {
            instance.purchaseInProgress = purchaseInProgress;
        }
    }

    public static boolean isPurchaseInProgress() {
        if (instance != null) {
            return instance.purchaseInProgress;
        }
        return false;
    }

    public static void setListener(PurchaseListener listener) {
        if (instance != null) {
            instance.listener = listener;
        }
    }

    /**
     * Runs the provided action once the billing client is connected.
     * If not connected, it will start the connection and queue the callback.
     * @param callback       callback on success
     */
    public static synchronized void runWhenReady(LoadCallback<Void> callback) {
        // getClient goes through getInstance, so instance is non-null from here on. Because the
        // method is static synchronized, concurrent callers queue and start connections one at a
        // time.
        if (getClient().isReady()) {
            // Already connected → run immediately
            callback.onSuccess(null);
        } else {
            // Not ready → queue callback
            if (instance != null && !instance.pendingCallbacks.contains(callback)) {
                // contains compares with equals, so passing the same callback object again while
                // still connecting runs it only once.
                instance.pendingCallbacks.add(callback);
            }

            // Only start connection if not already connecting
            if (getClient().getConnectionState() != BillingClient.ConnectionState.CONNECTING) {
                // Runs once setup finishes. If the service dies later,
                // onBillingServiceDisconnected below fails whatever is queued at that time.
                getClient().startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        FileLogger.skip("SUB :: Billing setup finished");

                        // Flush pending callbacks when setup finishes
                        if (instance != null) {
                            // The loop walks a copy, so it stays valid if a callback re-enters
                            // runWhenReady and adds to the list. removeAll then drops only entries
                            // equal to walked ones.
                            List<LoadCallback<Void>> walked = new ArrayList<>(instance.pendingCallbacks);
                            for (LoadCallback<Void> cb : walked) {
                                // An exception from one callback is swallowed so the remaining
                                // callbacks are still notified.
                                try {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        cb.onSuccess(null);
                                    } else {
                                        // hasMore serves as the failure path for every non-OK
                                        // setup code. The callers in InAppPurchaseHelper use it to
                                        // report an error or clear the in-progress flag.
                                        cb.hasMore();
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (instance != null) {
                                instance.pendingCallbacks.removeAll(walked);
                            }
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        FileLogger.skip("SUB :: Billing service disconnected");
                        // Billing service died → complain to all pending callbacks
                        if (instance != null) {
                            // Same copy-then-remove pattern as the setup handler, except that
                            // every waiter takes the hasMore failure path.
                            List<LoadCallback<Void>> walked = new ArrayList<>(instance.pendingCallbacks);
                            for (LoadCallback<Void> cb : walked) {
                                try {
                                    cb.hasMore();
                                } catch (Exception ignored) {
                                }
                            }
                            if (instance != null) {
                                instance.pendingCallbacks.removeAll(walked);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Every branch clears the flag, so a cancelled or failed flow lets a new purchase start.
        // The listener only hears OK results that carry at least one purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    FileLogger.skip(String.format("SUB :: Billing purchases updated: %s", list.get(i).toString()));
                }
                if (listener != null) {
                    listener.onPurchasesReceived(list);
                }
            }
            purchaseInProgress = false;
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseInProgress = false;
        } else {
            purchaseInProgress = false;
        }
    }
}
