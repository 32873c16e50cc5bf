package com.teldabex.sqedit.subscription.model;

/**
 * Subscription state handed to the older subscribe screen's billing listener. That screen only
 * tests it for null, so no member is declared yet.
 */
public class SubscriptionInfo {

    public SubscriptionInfo() {
    }
}
