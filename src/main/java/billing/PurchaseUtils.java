/*
 * Returns a purchase's first SKU, or null when the purchase lists none.
 */
package billing;

import com.android.billingclient.api.Purchase;

public class PurchaseUtils {

    public static String getFirstProductId(Purchase purchase) {
        return purchase.getSkus().size() > 0
                ? purchase.getSkus().get(0)
                : null;
    }

}
