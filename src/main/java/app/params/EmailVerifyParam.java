package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import dm.a_2;
import dm.c_2;

/**
 * Repeats ContactParam's channel and phone plus email and code instead of extending it. Its parcel
 * starts with email, so reading it as a ContactParam would give the wrong values.
 */
public class EmailVerifyParam implements Parcelable {
    @c_2("email")
    @a_2
    private String email;

    @c_2("channel")
    @a_2
    protected String channel;
    @c_2("phone")
    @a_2
    protected String phone;

    @c_2("code")
    @a_2
    protected String code;

    public EmailVerifyParam(String email, String channel, String phone, String code) {
        this.email = email;
        this.channel = channel;
        this.phone = phone;
        this.code = code;
    }

    /**
     * Only an SMS factory exists; other channels go through the public constructor.
     */
    public static EmailVerifyParam createSms(String email, String phone, String code) {
        return new EmailVerifyParam(email, "sms", phone, code);
    }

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
