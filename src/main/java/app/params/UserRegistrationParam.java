package app.params;

import android.os.Parcel;

import com.teldabex.sqedit.model.params.UserParam;

import dm.a_2;
import dm.c_2;

/**
 * referrerCode has no setter or constructor argument here, so it only gets a value from a parcel.
 */
public class UserRegistrationParam extends UserParam {
    @c_2("code")
    @a_2
    private String code;
    @c_2("phone")
    @a_2
    private String phone;
    @c_2("appVersionCode")
    @a_2
    private int appVersionCode;
    @c_2("referrerCode")
    @a_2
    private String referrerCode;

    public UserRegistrationParam(String code, String phone) {
        this.code = code;
        this.phone = phone;
        // Both constructors set appVersionCode to the same constant; change them together.
        this.appVersionCode = 527;
    }

    public UserRegistrationParam() {
        this.appVersionCode = 527;
    }

    /**
     * super(in) reads the UserParam fields first, then code, phone, appVersionCode and
     * referrerCode, mirroring writeToParcel.
     */
    protected UserRegistrationParam(Parcel in) {
        super(in);
        code = in.readString();
        phone = in.readString();
        appVersionCode = in.readInt();
        referrerCode = in.readString();
    }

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
