package app.log;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Log record that can be passed as a Parcelable. Timestamp, tag, message and details are written
 * in that order.
 */
public class LogEntry implements Parcelable {

    public static final Creator<LogEntry> CREATOR = new Creator<LogEntry>() {
        @Override
        public LogEntry createFromParcel(Parcel in) {
            return new LogEntry(in);
        }

        @Override
        public LogEntry[] newArray(int size) {
            return new LogEntry[size];
        }
    };

    private long timestamp;

    private String tag;

    private String message;

    private String details;

    public LogEntry() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other shifts
     * every later field into the wrong slot.
     */
    protected LogEntry(Parcel in) {
        timestamp = in.readLong();
        tag = in.readString();
        message = in.readString();
        details = in.readString();
    }

    public String getTag() {
        return tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(tag);
        dest.writeString(message);
        dest.writeString(details);
    }
}
