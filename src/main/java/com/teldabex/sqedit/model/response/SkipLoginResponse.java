package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a guest login: the guest token and, when the server has one, the guest profile.
 */
public class SkipLoginResponse extends ResponseBean {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("profile")
    @Expose
    private Profile profile;

    public String getToken() {
        return token;
    }

    public Profile getProfile() {
        return profile;
    }
}
