package com.teldabex.sqedit.model.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the sign-in and sign-up parameters. Every login sends the device push token, which the
 * server receives under "token".
 */
public abstract class UserParam implements Parcelable {

    @SerializedName("token")
    @Expose
    private String pushToken;

    protected UserParam() {
    }

    protected UserParam(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Subclasses call this first and read their own fields after it, mirroring writeToParcel.
     */
    protected UserParam(Parcel in) {
        pushToken = in.readString();
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushToken);
    }
}
