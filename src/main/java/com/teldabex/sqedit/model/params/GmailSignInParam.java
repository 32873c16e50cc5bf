package com.teldabex.sqedit.model.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Google sign-in: the Google id token plus the value stored locally as the user's Google id.
 */
public class GmailSignInParam extends UserParam {

    @SerializedName("idToken")
    @Expose
    private String idToken;
    @SerializedName("username")
    @Expose
    private String username;

    public GmailSignInParam(String idToken, String username, String pushToken) {
        super(pushToken);
        this.idToken = idToken;
        this.username = username;
    }

    /**
     * super(in) reads the push token first, then idToken and username, as writeToParcel writes
     * them.
     */
    protected GmailSignInParam(Parcel in) {
        super(in);
        idToken = in.readString();
        username = in.readString();
    }

    public static final Creator<GmailSignInParam> CREATOR = new Creator<GmailSignInParam>() {
        @Override
        public GmailSignInParam createFromParcel(Parcel in) {
            return new GmailSignInParam(in);
        }

        @Override
        public GmailSignInParam[] newArray(int size) {
            return new GmailSignInParam[size];
        }
    };

    public String getIdToken() {
        return idToken;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(idToken);
        dest.writeString(username);
    }
}
