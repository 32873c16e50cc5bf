package refresh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.Purchase;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import java.util.ArrayList;
import java.util.List;

import billing.SubscriptionManager2;

/**
 * Re-checks the user's plan for a screen that stays open: each refresh() syncs the store purchases
 * and the server's subscription through SubscriptionManager2, and the listener hears of new
 * purchases and of a changed or expired subscription. Only the sync's own result broadcast (the
 * one carrying the subscription) is passed on, so the listener may broadcast the same action
 * itself without being called again.
 */
public class PostsRefresher {
    private static final String ACTION_SUBSCRIPTION_UPDATED = "SKEDit.USER_SUBSCRIPTION_UPDATED";
    private static final String EXTRA_USER_SUBSCRIPTION = "EXTRA_USER_SUBSCRIPTION";

    private final Context context;
    private final SubscriptionManager2 subscriptionManager;
    private final BroadcastReceiver subscriptionReceiver;
    private Listener listener;
    private boolean released;

    private PostsRefresher(Activity activity) {
        context = activity.getApplicationContext();
        subscriptionManager = SubscriptionManager2.forActivity(activity);
        subscriptionManager.setPurchaseListener(this::onPurchasesReceived);
        subscriptionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                onSubscriptionBroadcast(intent);
            }
        };
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(subscriptionReceiver, new IntentFilter(ACTION_SUBSCRIPTION_UPDATED));
    }

    public static PostsRefresher create(Activity activity) {
        return new PostsRefresher(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts one sync; results arrive later through the listener. Does nothing once released. */
    public void refresh() {
        if (!released) {
            subscriptionManager.refresh();
        }
    }

    /** Stops listening; later results are dropped. */
    public void release() {
        released = true;
        listener = null;
        subscriptionManager.setPurchaseListener(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(subscriptionReceiver);
    }

    private void onPurchasesReceived(List<Purchase> purchases) {
        if (listener != null) {
            listener.onPurchasesUpdated(new ArrayList<>(purchases));
        }
    }

    private void onSubscriptionBroadcast(Intent intent) {
        if (listener == null || intent == null || !intent.hasExtra(EXTRA_USER_SUBSCRIPTION)) {
            return;
        }
        UserSubscription subscription = intent.getParcelableExtra(EXTRA_USER_SUBSCRIPTION);
        if (subscription != null && subscription.isExpired()) {
            listener.onSubscriptionExpired(subscription);
        } else {
            listener.onSubscriptionUpdated(subscription);
        }
    }

    /**
     * Told on the main thread. The subscription passed to onSubscriptionUpdated may be null when
     * the user has none.
     */
    public interface Listener {
        void onSubscriptionExpired(UserSubscription userSubscription);

        void onSubscriptionUpdated(UserSubscription subscription);

        void onPurchasesUpdated(ArrayList<Purchase> purchases);
    }
}
