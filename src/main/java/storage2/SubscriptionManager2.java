/*
 * Keeps the user's subscription, package rules and priority SKU list in static caches. These load
 * lazily from DataPrefs, and the setters write through to it. Plan queries compare the active
 * subscription's SKU with SkuHelper's SKUs, and setPlanFlags turns that SKU into the static pro
 * and business flags whenever the subscription is loaded or set. updateSubscription decides
 * whether a new subscription replaces the stored one.
 */
package storage2;

import com.teldabex.sqedit.model.reloaded.subscription.FeatureRule;
import com.teldabex.sqedit.model.reloaded.subscription.PackageRules;
import com.teldabex.sqedit.model.reloaded.subscription.PrioritySku;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import java.util.ArrayList;

import billing.SkuHelper;

public class SubscriptionManager2 {

    private static SubscriptionManager2 instance;

    /**
     * These caches are static rather than per instance, so every instance shares the same values.
     */
    private static UserSubscription cachedSubscription;
    private static ArrayList<FeatureRule> cachedFeatureRules;
    private static PackageRules cachedPackageRules;
    private static ArrayList<PrioritySku> cachedSkuList;
    public static int businessFlag, mediumFlag, proFlag;

    public static SubscriptionManager2 getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager2();
        }
        return instance;
    }

    public void clearCache() {
        DataPrefs.clear3();
        // The plan flags are not reset here; they keep their values until the next subscription
        // load or setSubscription.
        cachedPackageRules = null;
        cachedFeatureRules = null;
        cachedSubscription = null;
        cachedSkuList = null;
    }

    public boolean isSubscriptionUnchanged(UserSubscription newSubscription, boolean checkExpiryDateFlagEquality) {
        UserSubscription oldSubscription = getSubscription();
        // Counts as changed when either side is null, including when both are null.
        if (oldSubscription == null) {
            return false;
        }

        if (newSubscription == null) {
            return false;
        }

        boolean equal = oldSubscription.equals(newSubscription);
        // With the flag set, an equal pair whose expiry states differ also counts as changed.
        if (equal && checkExpiryDateFlagEquality) {
            return newSubscription.isExpired() == oldSubscription.isExpired();
        } else {
            return equal;
        }
    }

    public UserSubscription getSubscription() {
        // A null result is not remembered, so while nothing is stored, each call reads prefs again
        // and resets the flags to 0.
        if (cachedSubscription == null) {
            cachedSubscription = DataPrefs.getUserSubscription();
            setPlanFlags(cachedSubscription);
        }

        return cachedSubscription;
    }

    public PackageRules getPackageRules() {
        if (cachedPackageRules == null) {
            cachedPackageRules = DataPrefs.getPackageRules();
        }

        return cachedPackageRules;
    }

    public String getPlanPeriod() {
        try {
            // Monthly is tested first; an inactive subscription or a lookup that throws gives "".
            if (isMonthlyPlan()) {
                return "monthly";
            } else if (isYearlyPlan()) {
                return "yearly";
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public String getPlanTier() {
        try {
            // Checked in this order, so a pro flag gives "pro" before the pro+ and business checks
            // run. hasProFlag and hasBusinessFlag only reflect a subscription after
            // getSubscription or setSubscription has run.
            if (hasProFlag()) {
                return "pro";
            } else if (isProPlus()) {
                return "pro+";
            } else if (hasBusinessFlag()) {
                return "biz";
            } else {
                return "free";
            }
        } catch (Exception e) {
            return "free";
        }
    }

    public ArrayList<PrioritySku> getPrioritySkus() {
        if (cachedSkuList == null) {
            // DataPrefs yields an empty list rather than null when nothing is stored.
            cachedSkuList = DataPrefs.getSubscriptionSkuList();
        }

        return cachedSkuList;
    }

    public boolean hasBusinessFlag() {
        return businessFlag != 0;
    }

    public boolean isNewlyExpired(UserSubscription newSubscription) {
        UserSubscription oldSubscription = getSubscription();
        // isSubscriptionUnchanged is true only when both subscriptions are non-null, so the
        // isExpired calls that follow never see null. The result is true when an otherwise equal
        // subscription has just turned expired.
        return isSubscriptionUnchanged(newSubscription, false) && newSubscription.isExpired() && !oldSubscription.isExpired();
    }

    public boolean isOnTrial() {
        UserSubscription subscription = getSubscription();

        if (subscription == null) {
            return false;
        }

        return subscription.isTrial();
    }

    public boolean isMonthlyPlan() {
        try {
            if (isActive()) {
                UserSubscription userSubscription = getSubscription();
                // A null SKU throws here; the exception is caught below and gives false.
                return userSubscription.getSku().equals(SkuHelper.getProMonthlySku()) ||
                        userSubscription.getSku().equals(SkuHelper.getProPlusMonthlySku()) ||
                        userSubscription.getSku().equals(SkuHelper.getBusinessMonthlySku());
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean hasMediumFlag() {
        return mediumFlag != 0;
    }

    public boolean hasProFlag() {
        return proFlag != 0;
    }

    public boolean isProPlus() {
        try {
            if (isActive()) {
                UserSubscription userSubscription = getSubscription();
                return userSubscription.getSku().equals(SkuHelper.getProPlusMonthlySku()) ||
                        userSubscription.getSku().equals(SkuHelper.getProPlusYearlySku());
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isActive() {
        UserSubscription subscription = getSubscription();

        if (subscription == null) {
            return false;
        }

        return !subscription.isExpired();
    }

    public boolean isBetterThanCurrent(UserSubscription newSubscription) {
        UserSubscription subscription = getSubscription();

        if (subscription == null && newSubscription == null) {
            return false;
        }

        // With an active current plan, losing it (the new one is null or expired) gives true, and
        // otherwise only a priority change counts. With no active plan, only an active new one
        // counts: an expired current plan plus an active new one gives true.
        if (subscription != null && !subscription.isExpired()) {
            if (newSubscription == null || newSubscription.isExpired()) {
                return true;
            } else {
                return newSubscription.getPriority() != subscription.getPriority();
            }
        } else {
            return newSubscription != null && !newSubscription.isExpired();
        }
    }

    public boolean isYearlyPlan() {
        try {
            if (isActive()) {
                UserSubscription userSubscription = getSubscription();
                return userSubscription.getSku().equals(SkuHelper.getBusinessYearlySku()) ||
                        userSubscription.getSku().equals(SkuHelper.getProPlusYearlySku()) ||
                        userSubscription.getSku().equals(SkuHelper.getProYearlySku());
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void setSubscription(UserSubscription subscription) {
        // Written to prefs before the cache, so later cache misses read the same value; the flags
        // follow the new subscription at once.
        DataPrefs.setUserSubscription(subscription);
        cachedSubscription = subscription;
        setPlanFlags(subscription);
    }

    /** The plan flags that hasProFlag and hasBusinessFlag read, from the sku of a running subscription. */
    private static void setPlanFlags(UserSubscription subscription) {
        // A null or expired subscription gives a null SKU and so clears both flags.
        String sku = subscription != null && !subscription.isExpired() ? subscription.getSku() : null;
        // Only pro and business SKUs set a flag; a pro+ SKU leaves both at 0, and getPlanTier
        // handles it through isProPlus instead.
        proFlag = sku != null && (sku.equals(SkuHelper.getProMonthlySku()) || sku.equals(SkuHelper.getProYearlySku())) ? 1 : 0;
        businessFlag = sku != null && (sku.equals(SkuHelper.getBusinessMonthlySku()) || sku.equals(SkuHelper.getBusinessYearlySku())) ? 1 : 0;
    }

    public void setPackageRules(PackageRules packageRules) {
        DataPrefs.setPackageRules(packageRules);
        cachedPackageRules = packageRules;
    }

    public void setPrioritySkus(ArrayList<PrioritySku> skuList) {
        DataPrefs.setSubscriptionSkuList(skuList);
        cachedSkuList = skuList;
    }

    public boolean updateSubscription(UserSubscription newSubscription) {
        UserSubscription oldSubscription = getSubscription();
        // "Unchanged" here includes the expiry state, so an equal subscription that has just
        // expired still goes on to the checks below.
        if (isSubscriptionUnchanged(newSubscription, true)) {
            return false;
        } else {
            if (oldSubscription == null) {
                // With nothing stored yet, the new subscription is saved and reported as a change,
                // even when it is null.
                setSubscription(newSubscription);
                return true;
            } else {
                if (newSubscription == null) {
                    return false;
                } else if (!newSubscription.isExpired() && oldSubscription.isExpired()) {
                    setSubscription(newSubscription);
                    return true;
                } else if (newSubscription.isExpired() && !oldSubscription.isExpired()) {
                    setSubscription(newSubscription);
                    return true;
                } else if (newSubscription.getPriority() != oldSubscription.getPriority()) {
                    setSubscription(newSubscription);
                    return true;
                } else if (newSubscription.getEndDate() > oldSubscription.getEndDate()) {
                    setSubscription(newSubscription);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}
