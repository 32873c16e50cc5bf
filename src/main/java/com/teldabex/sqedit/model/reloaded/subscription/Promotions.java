package com.teldabex.sqedit.model.reloaded.subscription;

import java.util.ArrayList;

/**
 * Body of the updateReferrer call: the promotions the referrer code grants.
 */
public class Promotions {

    private ArrayList<Promotion> promotions;

    public Promotions() {
    }

    /**
     * May be null when the response has no list; the save step skips a null list.
     */
    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }
}
