package com.teldabex.sqedit.model.reloaded.subscription;

/**
 * Maps a plan slot id ("pro_monthly", "pro_plus_yearly", "business_monthly", ...) to the store
 * sku currently sold for it. A higher priority is a better plan.
 */
public class PrioritySku {

    private String id;
    private String sku;
    private int priority;

    public PrioritySku() {
    }

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public int getPriority() {
        return priority;
    }
}
