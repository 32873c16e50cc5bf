package com.teldabex.sqedit.model.reloaded.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a template-like message. Subclasses add no state, so the parcel layout is
 * defined here alone: fullUrl, fileUrl, name, type, createdAt, all as strings. Each subclass
 * supplies its own CREATOR so unparcelled items keep their class.
 */
public abstract class BaseAttachment implements Parcelable {

    private String fullUrl;
    private String fileUrl;
    private String name;
    private String type;
    private String createdAt;

    public BaseAttachment() {
    }

    public BaseAttachment(String fullUrl, String fileUrl, String name, String type, String createdAt) {
        this.fullUrl = fullUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.type = type;
        this.createdAt = createdAt;
    }

    /**
     * Reads in the order writeToParcel writes. All five are strings, so a swapped pair would not
     * throw; it would only move values between fields.
     */
    protected BaseAttachment(Parcel in) {
        fullUrl = in.readString();
        fileUrl = in.readString();
        name = in.readString();
        type = in.readString();
        createdAt = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullUrl);
        dest.writeString(fileUrl);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(createdAt);
    }
}
