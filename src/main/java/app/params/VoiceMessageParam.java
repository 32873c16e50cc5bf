/*
 * Pairs a message with a voiceId for Gson serialisation under the keys "message" and "voiceId",
 * parcelled as two strings in that order.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceMessageParam implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("voiceId")
    @Expose
    private String voiceId;

    /**
     * Takes the message first and the voiceId second; both are strings, so the compiler cannot
     * catch a swap.
     */
    public VoiceMessageParam(String message, String voiceId) {
        this.message = message;
        this.voiceId = voiceId;
    }

    /**
     * Mirrors writeToParcel: message, then voiceId.
     */
    protected VoiceMessageParam(Parcel in) {
        message = in.readString();
        voiceId = in.readString();
    }

    public static final Creator<VoiceMessageParam> CREATOR = new Creator<VoiceMessageParam>() {
        @Override
        public VoiceMessageParam createFromParcel(Parcel in) {
            return new VoiceMessageParam(in);
        }

        @Override
        public VoiceMessageParam[] newArray(int size) {
            return new VoiceMessageParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No null flag is needed, since writeString and readString carry a null string themselves.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeString(voiceId);
    }
}
