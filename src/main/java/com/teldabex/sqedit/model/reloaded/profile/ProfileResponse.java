package com.teldabex.sqedit.model.reloaded.profile;

/**
 * Body of the v1 getProfile call. No present caller reads a member, so none is declared yet.
 */
public class ProfileResponse {

    public ProfileResponse() {
    }
}
