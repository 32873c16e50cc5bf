/*
 * Base body carrying a channel name and a phone number, serialised to JSON by Gson and to a Parcel
 * in channel-then-phone order. Subclasses call super(in) first and super.writeToParcel first, so
 * these two strings always lead their parcel.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactParam implements Parcelable {
    @SerializedName("channel")
    @Expose
    protected String channel;
    @SerializedName("phone")
    @Expose
    protected String phone;

    /**
     * Protected, so instances come only from subclasses, classes in this package, or CREATOR.
     */
    protected ContactParam(String channel, String phone) {
        this.channel = channel;
        this.phone = phone;
    }

    protected ContactParam(Parcel in) {
        channel = in.readString();
        phone = in.readString();
    }

    public static final Creator<ContactParam> CREATOR = new Creator<ContactParam>() {
        @Override
        public ContactParam createFromParcel(Parcel in) {
            return new ContactParam(in);
        }

        @Override
        public ContactParam[] newArray(int size) {
            return new ContactParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(channel);
        parcel.writeString(phone);
    }
}
