package com.teldabex.sqedit.model.reloaded.subscription;

/**
 * Body of promotion/apply. A code either grants a subscription directly or a promotion to buy;
 * the unused one is null.
 */
public class ClaimResult {

    private UserSubscription subscription;
    private Promotion promotion;

    public ClaimResult() {
    }

    public UserSubscription getSubscription() {
        return subscription;
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
