package com.teldabex.sqedit.model.reloaded.drips;

/**
 * One drip campaign as returned by the dripTemplate routes. No present caller reads a member, so
 * none is declared yet.
 */
public class DripCampaign {

    public DripCampaign() {
    }
}
