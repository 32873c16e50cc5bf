package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to sign-up and every sign-in. token authorizes later requests. profile describes an
 * existing account, while data describes a just-registered one, so either can be null.
 */
public class SignUpResponse extends ResponseBean {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("isNewUser")
    @Expose
    private boolean isNewUser;
    @SerializedName("profile")
    @Expose
    private Profile profile;
    @SerializedName("data")
    @Expose
    private SignUpDataResponse data;

    public SignUpResponse() {
    }

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public Profile getProfile() {
        return profile;
    }

    public SignUpDataResponse getData() {
        return data;
    }

    /**
     * The profile's verified flag; false without a profile.
     */
    public boolean isVerified() {
        return profile != null && profile.isVerified();
    }
}
