package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import dm.a_2;
import dm.c_2;

/**
 * Same shape as MessageParam: one "message" string, parcelled as a single string. If the field
 * changes, update both, since nothing links them.
 */
public class MessageBodyParam implements Parcelable {
    @c_2("message")
    @a_2
    private String message;

    public MessageBodyParam(String message) {
        this.message = message;
    }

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
