/*
 * Maps plan names to store SKUs and compares SKUs, using the priority list kept by
 * storage2.SubscriptionManager2. Each plan getter scans that list for an entry with a fixed id and
 * returns its SKU. When the list is null or empty, a getter returns a fixed literal SKU instead;
 * when the list has entries but none with that id, it returns an empty string. isHigherPriority
 * ranks two SKUs by the same list, and isPurchaseTokenValid decides from the stored subscription
 * whether its purchase token counts as valid.
 */
package billing;

import android.text.TextUtils;

import com.teldabex.sqedit.model.reloaded.subscription.PrioritySku;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import java.util.ArrayList;
import java.util.UUID;

import storage2.SubscriptionManager2;

public class SkuHelper
{
    public static String getBusinessYearlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_pro_yearly_test";
        }
        // The first entry whose id matches wins, so a duplicated id resolves to its earliest SKU;
        // the other five getters scan the same way with their own id and literal.
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("business_yearly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }

    public static String getBusinessMonthlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_pro_test";
        }
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("business_monthly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }

    public static String getProPlusYearlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_plus_plus_yearly_test";
        }
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("pro_plus_yearly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }

    public static String getProPlusMonthlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_plus_plus_test";
        }
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("pro_plus_monthly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }

    public static String getProYearlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_plus_yearly_test";
        }
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("pro_yearly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }

    public static String getProMonthlySku()
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            return "skedit_plus_test";
        }
        for (PrioritySku prioritySku : prioritySkus)
        {
            if ("pro_monthly".equals(prioritySku.getId()))
            {
                return prioritySku.getSku();
            }
        }
        return "";
    }


    // Tokens that parse as a UUID, or come with a promotion code, are not treated as valid
    public static boolean isPurchaseTokenValid()
    {
        UserSubscription subscription = SubscriptionManager2.getInstance().getSubscription();
        // An expired subscription counts as none: its token becomes null, so the method returns
        // false whatever else is stored.
        String sku = subscription != null && !subscription.isExpired() ? subscription.getSku() : null;
        String currentPurchaseToken = subscription != null && !subscription.isExpired() ? subscription.getPurchaseToken() : null;
        // The promotion-code check ignores expiry, but that only matters when the token is
        // non-null, which already requires an active subscription.
        boolean promoCodeUsed = subscription != null && !TextUtils.isEmpty(subscription.getPromotionCode());
        boolean showToken = false;
        if (currentPurchaseToken != null)
        {
            try
            {
                // UUID.fromString throws on text not in UUID form; the exception is swallowed and
                // showToken stays false. Example: a token like
                // 123e4567-e89b-12d3-a456-426614174000 sets showToken, while a token made of
                // letters and dots does not.
                UUID idA = UUID.fromString(currentPurchaseToken);
                if (idA != null)
                {
                    showToken = true;
                }
            }
            catch (Exception e)
            {

            }
        }

        // True only when an active subscription has a non-empty token that does not parse as a
        // UUID and no promotion code is recorded; for example a non-UUID token with an empty
        // promotion code gives true.
        return currentPurchaseToken == null || TextUtils.isEmpty(currentPurchaseToken) || showToken || promoCodeUsed ? false : true;
    }

    public static boolean isHigherPriority(String currentSku, String newSku)
    {
        ArrayList<PrioritySku> prioritySkus = SubscriptionManager2.getInstance().getPrioritySkus();
        if (prioritySkus == null || prioritySkus.size() == 0)
        {
            // With no priority list, no SKU is ranked higher, so callers get false.
            return false;
        }
        // SKUs not found in the list keep priority 0, so an unknown new SKU is never higher than a
        // listed current SKU with a positive priority.
        int currentPriority = 0;
        int newPriority = 0;
        for (PrioritySku prioritySku : prioritySkus)
        {
            // Because of the else-if, when currentSku equals newSku only currentPriority is set
            // and the result is false; a later entry with the same SKU overwrites an earlier one.
            if (prioritySku.getSku().equals(currentSku))
            {
                currentPriority = prioritySku.getPriority();
            }
            else if (prioritySku.getSku().equals(newSku))
            {
                newPriority = prioritySku.getPriority();
            }
        }
        // Example: current priority 1 and new priority 3 give true; equal priorities give false.
        return newPriority > currentPriority;
    }
}
