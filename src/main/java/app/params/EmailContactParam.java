/*
 * Adds an email to ContactParam's channel and phone, with factories that pick the "sms" or
 * "whatsapp" channel. Its parcel holds the parent's channel and phone first, then email, and both
 * the Parcel constructor and writeToParcel follow that order.
 */
package app.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailContactParam extends ContactParam {
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Argument order is email, channel, phone, unlike the parent's channel, phone; the factories
     * below pass a literal channel in the middle slot.
     */
    public EmailContactParam(String email, String channel, String phone) {
        super(channel, phone);
        this.email = email;
    }

    protected EmailContactParam(Parcel in) {
        super(in);
        email = in.readString();
    }

    public static EmailContactParam createSms(String email, String phone) {
        return new EmailContactParam(email, "sms", phone);
    }

    public static EmailContactParam createWhatsapp(String email, String phone) {
        return new EmailContactParam(email, "whatsapp", phone);
    }

    public static final Creator<EmailContactParam> CREATOR = new Creator<EmailContactParam>() {
        @Override
        public EmailContactParam createFromParcel(Parcel in) {
            return new EmailContactParam(in);
        }

        @Override
        public EmailContactParam[] newArray(int size) {
            return new EmailContactParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(email);
    }
}
