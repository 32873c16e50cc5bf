/*
 * Sends a single message string under the JSON key "message" and carries it through a Parcel as
 * one string.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageParam implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;

    public MessageParam(String message) {
        this.message = message;
    }

    protected MessageParam(Parcel in) {
        message = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR; Android looks it up to rebuild the object
     * on the receiving side.
     */
    public static final Creator<MessageParam> CREATOR = new Creator<MessageParam>() {
        @Override
        public MessageParam createFromParcel(Parcel in) {
            return new MessageParam(in);
        }

        @Override
        public MessageParam[] newArray(int size) {
            return new MessageParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
    }
}
