package com.teldabex.sqedit.model.reloaded.drips;

/**
 * One step of a drip campaign. No present caller reads a member, so none is declared yet.
 */
public class DripElement {

    public DripElement() {
    }
}
