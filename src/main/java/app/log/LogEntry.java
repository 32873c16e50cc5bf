/*
 * Plain holder for one log record with an id, a tag, a message and a date kept as a string; each
 * field can be read and set.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Log record that can be passed as a Parcelable. Id, tag, message and date are written in that
 * order.
 */
public class LogEntry implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild LogEntry objects from a Parcel; it delegates
     * to the Parcel constructor.
     */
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

    private long id;

    private String tag;

    private String message;

    private String date;

    public LogEntry() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would mix up the fields.
     */
    protected LogEntry(Parcel in) {
        id = in.readLong();
        tag = in.readString();
        message = in.readString();
        date = in.readString();
    }

    public String getTag() {
        return tag;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(tag);
        dest.writeString(message);
        dest.writeString(date);
    }
}
