package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A push data message about a post, parsed key by key from the message map. Keys that were
 * absent keep the defaults below. It travels to the countdown screen as a Parcelable.
 */
public class DataNotification implements Parcelable {

    /**
     * A send that arrives this long after the scheduled time is dropped, the same threshold the
     * alarm path uses by default for delayed alarms.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private boolean notify;
    private String type;
    private String message;
    private String status;
    private boolean dismiss;
    private String postBody;
    private String title;
    private Integer postId;
    private Integer alertBefore;
    private Integer postTypeId;
    private Long postScheduledDateMillis;
    private List<String> numbers = new ArrayList<>();
    private Integer simSlot;
    private boolean withStatus;
    private boolean includesLocation;
    private List<Integer> recipientTypes = new ArrayList<>();
    private boolean subscriptionExpired;

    public DataNotification() {
    }

    /**
     * Reads every field in the order writeToParcel writes them. Nullable numbers travel as a
     * presence byte followed by the value.
     */
    protected DataNotification(Parcel in) {
        notify = in.readByte() != 0;
        type = in.readString();
        message = in.readString();
        status = in.readString();
        dismiss = in.readByte() != 0;
        postBody = in.readString();
        title = in.readString();
        postId = in.readByte() != 0 ? in.readInt() : null;
        alertBefore = in.readByte() != 0 ? in.readInt() : null;
        postTypeId = in.readByte() != 0 ? in.readInt() : null;
        postScheduledDateMillis = in.readByte() != 0 ? in.readLong() : null;
        numbers = in.createStringArrayList();
        simSlot = in.readByte() != 0 ? in.readInt() : null;
        withStatus = in.readByte() != 0;
        includesLocation = in.readByte() != 0;
        recipientTypes = new ArrayList<>();
        in.readList(recipientTypes, Integer.class.getClassLoader());
        subscriptionExpired = in.readByte() != 0;
    }

    public static final Creator<DataNotification> CREATOR = new Creator<DataNotification>() {
        @Override
        public DataNotification createFromParcel(Parcel in) {
            return new DataNotification(in);
        }

        @Override
        public DataNotification[] newArray(int size) {
            return new DataNotification[size];
        }
    };

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDismiss() {
        return dismiss;
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss;
    }

    public String getPostBody() {
        return postBody;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public void setAlertBefore(Integer alertBefore) {
        this.alertBefore = alertBefore;
    }

    public Integer getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(Integer postTypeId) {
        this.postTypeId = postTypeId;
    }

    public void setPostScheduledDateMillis(Long postScheduledDateMillis) {
        this.postScheduledDateMillis = postScheduledDateMillis;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    public Integer getSimSlot() {
        return simSlot;
    }

    public void setSimSlot(Integer simSlot) {
        this.simSlot = simSlot;
    }

    /**
     * Whether the post goes to the WhatsApp status ("wsStatus").
     */
    public boolean isWithStatus() {
        return withStatus;
    }

    public void setWithStatus(boolean withStatus) {
        this.withStatus = withStatus;
    }

    public boolean isIncludesLocation() {
        return includesLocation;
    }

    public void setIncludesLocation(boolean includesLocation) {
        this.includesLocation = includesLocation;
    }

    public void setRecipientTypes(List<Integer> recipientTypes) {
        this.recipientTypes = recipientTypes;
    }

    /**
     * The first recipient type, or 0 when none was sent.
     */
    public int getRecipientType() {
        if (recipientTypes == null || recipientTypes.isEmpty() || recipientTypes.get(0) == null) {
            return 0;
        }
        return recipientTypes.get(0);
    }

    public boolean isSubscriptionExpired() {
        return subscriptionExpired;
    }

    public void setSubscriptionExpired(boolean subscriptionExpired) {
        this.subscriptionExpired = subscriptionExpired;
    }

    /**
     * True when the scheduled time is known and at least EXPIRY_MILLIS have passed since it.
     */
    public boolean isExpired() {
        return postScheduledDateMillis != null
                && System.currentTimeMillis() - postScheduledDateMillis >= EXPIRY_MILLIS;
    }

    /**
     * WhatsApp and WhatsApp Business posts (types 4 and 6).
     */
    public boolean isWhatsapp() {
        return postTypeId != null && (postTypeId == 4 || postTypeId == 6);
    }

    public boolean isTelegram() {
        return postTypeId != null && postTypeId == 8;
    }

    public boolean isMessenger() {
        return postTypeId != null && postTypeId == 9;
    }

    @Override
    public String toString() {
        return "DataNotification{notify=" + notify
                + ", type='" + type + '\''
                + ", status='" + status + '\''
                + ", postId=" + postId
                + ", postTypeId=" + postTypeId
                + ", postScheduledDateMillis=" + postScheduledDateMillis
                + ", recipientTypes=" + recipientTypes
                + ", withStatus=" + withStatus
                + ", includesLocation=" + includesLocation
                + ", subscriptionExpired=" + subscriptionExpired
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (notify ? 1 : 0));
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(status);
        dest.writeByte((byte) (dismiss ? 1 : 0));
        dest.writeString(postBody);
        dest.writeString(title);
        writeNullableInt(dest, postId);
        writeNullableInt(dest, alertBefore);
        writeNullableInt(dest, postTypeId);
        if (postScheduledDateMillis != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(postScheduledDateMillis);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeStringList(numbers);
        writeNullableInt(dest, simSlot);
        dest.writeByte((byte) (withStatus ? 1 : 0));
        dest.writeByte((byte) (includesLocation ? 1 : 0));
        dest.writeList(recipientTypes);
        dest.writeByte((byte) (subscriptionExpired ? 1 : 0));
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
