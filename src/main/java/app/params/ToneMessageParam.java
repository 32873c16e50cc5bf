/*
 * Pairs an original message with a tone string, sent by Gson under the keys "originalMessage" and
 * "tone" and parcelled in that same order.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToneMessageParam implements Parcelable {
    @SerializedName("originalMessage")
    @Expose
    private String originalMessage;
    @SerializedName("tone")
    @Expose
    private String tone;

    /**
     * Both arguments are strings, so swapping them at a call site still compiles and sends the
     * tone as the message.
     */
    public ToneMessageParam(String originalMessage, String tone) {
        this.originalMessage = originalMessage;
        this.tone = tone;
    }

    /**
     * The read order must mirror writeToParcel; a swap would not throw, it would only exchange the
     * two values.
     */
    protected ToneMessageParam(Parcel in) {
        originalMessage = in.readString();
        tone = in.readString();
    }

    public static final Creator<ToneMessageParam> CREATOR = new Creator<ToneMessageParam>() {
        @Override
        public ToneMessageParam createFromParcel(Parcel in) {
            return new ToneMessageParam(in);
        }

        @Override
        public ToneMessageParam[] newArray(int size) {
            return new ToneMessageParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(originalMessage);
        parcel.writeString(tone);
    }
}
