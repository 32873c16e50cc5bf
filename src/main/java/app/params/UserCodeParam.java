/*
 * Carries a code, an optional Integer userId and a phone as one Gson body. It is parcelled as
 * code, a null flag for userId with the int after it, then phone. Reader and writer must agree on
 * that order, flag included, or phone is read from the wrong position.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCodeParam implements Parcelable {
    @SerializedName("code")
    @Expose
    private String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("phone")
    @Expose
    private String phone;

    public UserCodeParam(Integer userId, String code, String phone) {
        this.code = code;
        this.userId = userId;
        this.phone = phone;
    }

    protected UserCodeParam(Parcel in) {
        code = in.readString();
        // Flag 0 means no int was written, so phone follows the flag directly.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        phone = in.readString();
    }

    public static final Creator<UserCodeParam> CREATOR = new Creator<UserCodeParam>() {
        @Override
        public UserCodeParam createFromParcel(Parcel in) {
            return new UserCodeParam(in);
        }

        @Override
        public UserCodeParam[] newArray(int size) {
            return new UserCodeParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        // For example, userId 7 writes code, byte 1, int 7, phone, while null writes code, byte 0,
        // phone.
        if (userId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(userId);
        }
        parcel.writeString(phone);
    }
}
