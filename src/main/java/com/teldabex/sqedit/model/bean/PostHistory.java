package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One send of a post (table "postHistory"). status is 1 for done, 0 for failed, 2 for deleted;
 * STATUS_UPCOMING marks an occurrence that has not happened yet (see
 * Post.getFutureRepeatHistory), which the history list shows as pending. timestamp is the send
 * time in epoch millis.
 */
public class PostHistory implements Parcelable {

    public static final int STATUS_DONE = 1;
    public static final int STATUS_UPCOMING = -1;

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName(value = "status", alternate = {"historyStatus"})
    @Expose
    private int status;
    @SerializedName(value = "postDate", alternate = {"timestamp", "sendingStartDate"})
    @Expose
    private long timestamp;

    public PostHistory(Integer id, Integer postId, int status, long timestamp) {
        this.id = id;
        this.postId = postId;
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * Reads id and postId (each a presence byte, then the value), status and timestamp, the order
     * writeToParcel writes them.
     */
    protected PostHistory(Parcel in) {
        id = in.readByte() != 0 ? in.readInt() : null;
        postId = in.readByte() != 0 ? in.readInt() : null;
        status = in.readInt();
        timestamp = in.readLong();
    }

    public static final Creator<PostHistory> CREATOR = new Creator<PostHistory>() {
        @Override
        public PostHistory createFromParcel(Parcel in) {
            return new PostHistory(in);
        }

        @Override
        public PostHistory[] newArray(int size) {
            return new PostHistory[size];
        }
    };

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Two entries are the same send when post, status and time match; the row id is ignored, so
     * a server entry equals its stored copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostHistory)) return false;
        PostHistory that = (PostHistory) o;
        return status == that.status
                && timestamp == that.timestamp
                && Objects.equals(postId, that.postId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(postId, status, timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableInt(dest, id);
        writeNullableInt(dest, postId);
        dest.writeInt(status);
        dest.writeLong(timestamp);
    }

    private static void writeNullableInt(Parcel dest, Integer value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        } else {
            dest.writeByte((byte) 0);
        }
    }
}
