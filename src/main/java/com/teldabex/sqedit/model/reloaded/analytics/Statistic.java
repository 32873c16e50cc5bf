package com.teldabex.sqedit.model.reloaded.analytics;

/**
 * One entry of the posts/analytics response. No present caller reads a member, so none is
 * declared yet.
 */
public class Statistic {

    public Statistic() {
    }
}
