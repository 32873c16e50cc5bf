/*
 * Parcelable record of a post queued for a scheduled time: title, caption, time, status, sent flag
 * and the Post itself. It is filled through setters after the no-argument constructor, then
 * written and read field by field in one fixed order.
 */
package app.scheduling;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.bean.Post;

public class QueuedPost implements Parcelable {

    private int status;
    private long scheduledTime;
    private String title;
    private String caption;
    private boolean sent;
    private Post post;

    public QueuedPost() {
    }

    /**
     * The read order (title, caption, time, sent, status, post) must match writeToParcel exactly.
     * A mismatch reads values into the wrong fields.
     */
    protected QueuedPost(Parcel in) {
        title = in.readString();
        caption = in.readString();
        scheduledTime = in.readLong();
        // sent travels as a single byte, 1 for true and 0 for false.
        sent = in.readByte() != 0;
        status = in.readInt();
        // Post's own class loader is passed so its Parcelable creator can be found when
        // unparcelling.
        post = in.readParcelable(Post.class.getClassLoader());
    }

    public static final Creator<QueuedPost> CREATOR = new Creator<QueuedPost>() {
        @Override
        public QueuedPost createFromParcel(Parcel in) {
            return new QueuedPost(in);
        }

        @Override
        public QueuedPost[] newArray(int size) {
            return new QueuedPost[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public String getTitle() {
        return title;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCaption() {
        return caption;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeLong(scheduledTime);
        dest.writeByte((byte) (sent ? 1 : 0));
        dest.writeInt(status);
        // A null post is written as null and comes back as null from readParcelable.
        dest.writeParcelable(post, flags);
    }
}
