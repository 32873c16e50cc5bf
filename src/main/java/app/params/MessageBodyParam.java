/*
 * Wraps one message string under the JSON key "message" and parcels it as a single string. Its
 * fields match MessageParam, so the two give identical JSON but are separate Parcelable types with
 * separate CREATORs.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageBodyParam implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;

    public MessageBodyParam(String message) {
        this.message = message;
    }

    /**
     * readString returns null when null was written, so a null message survives the round trip.
     */
    protected MessageBodyParam(Parcel in) {
        message = in.readString();
    }

    public static final Creator<MessageBodyParam> CREATOR = new Creator<MessageBodyParam>() {
        @Override
        public MessageBodyParam createFromParcel(Parcel in) {
            return new MessageBodyParam(in);
        }

        @Override
        public MessageBodyParam[] newArray(int size) {
            return new MessageBodyParam[size];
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
