/*
 * Wraps one string sent under the JSON key "originalMessage" and parcelled as a single string. It
 * shares that key with ToneMessageParam, which adds a tone beside it.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriginalMessageParam implements Parcelable {
    @SerializedName("originalMessage")
    @Expose
    private String originalMessage;

    public OriginalMessageParam(String originalMessage) {
        this.originalMessage = originalMessage;
    }

    /**
     * Reads the one string written by writeToParcel; a null originalMessage comes back as null.
     */
    protected OriginalMessageParam(Parcel in) {
        originalMessage = in.readString();
    }

    public static final Creator<OriginalMessageParam> CREATOR = new Creator<OriginalMessageParam>() {
        @Override
        public OriginalMessageParam createFromParcel(Parcel in) {
            return new OriginalMessageParam(in);
        }

        @Override
        public OriginalMessageParam[] newArray(int size) {
            return new OriginalMessageParam[size];
        }
    };

    /**
     * Zero, since nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(originalMessage);
    }
}
