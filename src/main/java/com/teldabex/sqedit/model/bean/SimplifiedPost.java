package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The few post fields the send countdown needs, small enough to travel in an Intent. The
 * countdown reloads the full post by id before sending.
 */
public class SimplifiedPost implements Parcelable {

    private Integer id;
    private Integer typeId;
    private String caption;
    private String recipientsTitle;
    private int recipientType;
    private int simSlot;
    private boolean withWhatsappStatus;
    private boolean includesLocation;

    public SimplifiedPost(Post post) {
        this.id = post.getId();
        this.typeId = post.getTypeId();
        this.caption = post.getBriefCaption();
        this.recipientsTitle = post.getBriefRecipientsTitle();
        this.recipientType = post.getRecipientType();
        this.simSlot = post.getSimSlot();
        this.withWhatsappStatus = post.isWithWhatsappStatus();
        this.includesLocation = post.isIncludesLocation();
    }

    /** The pushed post's id, channel and text, as its push message names them. */
    public SimplifiedPost(DataNotification notification) {
        this.id = notification.getPostId();
        this.typeId = notification.getPostTypeId();
        this.caption = notification.getPostBody();
    }

    /**
     * Reads the fields in the order writeToParcel writes them; id and typeId travel as a presence
     * byte followed by the value.
     */
    protected SimplifiedPost(Parcel in) {
        id = in.readByte() != 0 ? in.readInt() : null;
        typeId = in.readByte() != 0 ? in.readInt() : null;
        caption = in.readString();
        recipientsTitle = in.readString();
        recipientType = in.readInt();
        simSlot = in.readInt();
        withWhatsappStatus = in.readByte() != 0;
        includesLocation = in.readByte() != 0;
    }

    public static final Creator<SimplifiedPost> CREATOR = new Creator<SimplifiedPost>() {
        @Override
        public SimplifiedPost createFromParcel(Parcel in) {
            return new SimplifiedPost(in);
        }

        @Override
        public SimplifiedPost[] newArray(int size) {
            return new SimplifiedPost[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getCaption() {
        return caption;
    }

    public String getRecipientsTitle() {
        return recipientsTitle;
    }

    public int getRecipientType() {
        return recipientType;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public boolean isWithWhatsappStatus() {
        return withWhatsappStatus;
    }

    public boolean isIncludesLocation() {
        return includesLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableInt(dest, id);
        writeNullableInt(dest, typeId);
        dest.writeString(caption);
        dest.writeString(recipientsTitle);
        dest.writeInt(recipientType);
        dest.writeInt(simSlot);
        dest.writeByte((byte) (withWhatsappStatus ? 1 : 0));
        dest.writeByte((byte) (includesLocation ? 1 : 0));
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
