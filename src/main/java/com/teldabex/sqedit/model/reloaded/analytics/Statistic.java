package com.teldabex.sqedit.model.reloaded.analytics;

/**
 * One entry of the posts/analytics response: how many of the user's posts in the asked period
 * stand in one status (name).
 */
public class Statistic {

    private String name;
    private long count;

    public Statistic() {
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }
}
