package com.teldabex.sqedit.model.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Facebook sign-in: the Facebook user id and access token from the login result.
 */
public class FaceBookSignInParam extends UserParam {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("accessToken")
    @Expose
    private String fbAccessToken;

    public FaceBookSignInParam(String userId, String fbAccessToken, String pushToken) {
        super(pushToken);
        this.userId = userId;
        this.fbAccessToken = fbAccessToken;
    }

    /**
     * super(in) reads the push token first, then userId and fbAccessToken, as writeToParcel writes
     * them.
     */
    protected FaceBookSignInParam(Parcel in) {
        super(in);
        userId = in.readString();
        fbAccessToken = in.readString();
    }

    public static final Creator<FaceBookSignInParam> CREATOR = new Creator<FaceBookSignInParam>() {
        @Override
        public FaceBookSignInParam createFromParcel(Parcel in) {
            return new FaceBookSignInParam(in);
        }

        @Override
        public FaceBookSignInParam[] newArray(int size) {
            return new FaceBookSignInParam[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(fbAccessToken);
    }
}
