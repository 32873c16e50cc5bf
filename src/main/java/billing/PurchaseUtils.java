package billing;

import com.android.billingclient.api.Purchase;

public class PurchaseUtils {

    /**
     * Returns null when the purchase lists no product ids; only the first id is used.
     */
    public static String getFirstProductId(Purchase purchase) {
        return purchase.f().size() > 0
                ? purchase.f().get(0)
                : null;
    }

}
