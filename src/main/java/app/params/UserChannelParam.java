/*
 * Adds an optional Integer userId to ContactParam's channel and phone, with factories that set the
 * channel to "sms" or "whatsapp". Parcel has no nullable int, so the parcel holds the parent's two
 * strings, then a presence byte, then the int only when that byte is 1.
 */
package app.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserChannelParam extends ContactParam {
    @SerializedName("userId")
    @Expose
    private Integer userId;

    public UserChannelParam(Integer userId, String channel, String phone) {
        super(channel, phone);
        this.userId = userId;
    }

    protected UserChannelParam(Parcel in) {
        super(in);
        // A 0 flag means userId was null and no int follows; reading an int anyway would consume
        // data that is not this field's.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
    }

    public static final Creator<UserChannelParam> CREATOR = new Creator<UserChannelParam>() {
        @Override
        public UserChannelParam createFromParcel(Parcel in) {
            return new UserChannelParam(in);
        }

        @Override
        public UserChannelParam[] newArray(int size) {
            return new UserChannelParam[size];
        }
    };

    public static UserChannelParam createSms(Integer userId, String phone) {
        return new UserChannelParam(userId, "sms", phone);
    }

    public static UserChannelParam createWhatsapp(Integer userId, String phone) {
        return new UserChannelParam(userId, "whatsapp", phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // For example, userId 42 writes channel, phone, byte 1, then int 42, while null writes
        // channel, phone, byte 0 and nothing more.
        if (userId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(userId);
        }
    }
}
