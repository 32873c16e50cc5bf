/*
 * Extends UserParam with a code, phone, appVersionCode and referrerCode for registration,
 * serialised by Gson and parcelled after the parent's data. The Parcel constructor calls super(in)
 * first and writeToParcel calls super first. The parent's fields therefore lead, followed by code,
 * phone, appVersionCode, referrerCode in that order.
 */
package app.params;

import android.os.Parcel;

import com.teldabex.sqedit.model.params.UserParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegistrationParam extends UserParam {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("appVersionCode")
    @Expose
    private int appVersionCode;
    @SerializedName("referrerCode")
    @Expose
    private String referrerCode;

    /**
     * Both constructors set appVersionCode to the fixed value 527 rather than taking it as an
     * argument, and both leave referrerCode null.
     */
    public UserRegistrationParam(String code, String phone) {
        this.code = code;
        this.phone = phone;
        this.appVersionCode = 527;
    }

    public UserRegistrationParam() {
        this.appVersionCode = 527;
    }

    protected UserRegistrationParam(Parcel in) {
        super(in);
        code = in.readString();
        phone = in.readString();
        appVersionCode = in.readInt();
        referrerCode = in.readString();
    }

    /**
     * Hides any CREATOR on UserParam, so unparcelling through this class yields a
     * UserRegistrationParam.
     */
    public static final Creator<UserRegistrationParam> CREATOR = new Creator<UserRegistrationParam>() {
        @Override
        public UserRegistrationParam createFromParcel(Parcel in) {
            return new UserRegistrationParam(in);
        }

        @Override
        public UserRegistrationParam[] newArray(int size) {
            return new UserRegistrationParam[size];
        }
    };

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(code);
        parcel.writeString(phone);
        parcel.writeInt(appVersionCode);
        parcel.writeString(referrerCode);
    }
}
