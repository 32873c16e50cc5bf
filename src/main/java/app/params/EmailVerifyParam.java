/*
 * Carries an email, channel, phone and code as one Gson-mapped body. It stands alone rather than
 * extending ContactParam, although it uses the same channel and phone JSON keys. The Parcel layout
 * is four strings in the order email, channel, phone, code, and the reading constructor must match
 * it exactly.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailVerifyParam implements Parcelable {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("channel")
    @Expose
    protected String channel;
    @SerializedName("phone")
    @Expose
    protected String phone;

    @SerializedName("code")
    @Expose
    protected String code;

    public EmailVerifyParam(String email, String channel, String phone, String code) {
        this.email = email;
        this.channel = channel;
        this.phone = phone;
        this.code = code;
    }

    /**
     * Sets the channel to "sms"; any other channel needs the public four-argument constructor.
     */
    public static EmailVerifyParam createSms(String email, String phone, String code) {
        return new EmailVerifyParam(email, "sms", phone, code);
    }

    /**
     * All four fields are strings, so a misordered read would not fail but would put, for example,
     * the code into phone.
     */
    protected EmailVerifyParam(Parcel in) {
        email = in.readString();
        channel = in.readString();
        phone = in.readString();
        code = in.readString();
    }

    public static final Creator<EmailVerifyParam> CREATOR = new Creator<EmailVerifyParam>() {
        @Override
        public EmailVerifyParam createFromParcel(Parcel in) {
            return new EmailVerifyParam(in);
        }

        @Override
        public EmailVerifyParam[] newArray(int size) {
            return new EmailVerifyParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(email);
        parcel.writeString(channel);
        parcel.writeString(phone);
        parcel.writeString(code);
    }
}
