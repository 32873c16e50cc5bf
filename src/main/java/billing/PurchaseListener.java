/*
 * Receives the non-empty purchase lists from BillingManager's successful updates.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {

    void onPurchasesReceived(List<Purchase> purchases);

}
