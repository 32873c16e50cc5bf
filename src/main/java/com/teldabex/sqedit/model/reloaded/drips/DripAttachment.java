/*
 * Drip attachment that adds no state to BaseAttachment: its constructors and writeToParcel pass
 * straight to the base class, and CREATOR lets Android rebuild a Parcel as this concrete type.
 */
package com.teldabex.sqedit.model.reloaded.drips;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.reloaded.base.BaseAttachment;

public class DripAttachment extends BaseAttachment {

    /**
     * createFromParcel depends on BaseAttachment(Parcel) reading the values in the same order
     * BaseAttachment.writeToParcel wrote them.
     */
    public static final Parcelable.Creator<DripAttachment> CREATOR = new Parcelable.Creator<DripAttachment>() {
        @Override
        public DripAttachment createFromParcel(Parcel source) {
            return new DripAttachment(source);
        }

        @Override
        public DripAttachment[] newArray(int size) {
            return new DripAttachment[size];
        }
    };

    public DripAttachment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public DripAttachment(String fullUrl, String fileUrl, String name, String type, String createdAt) {
        super(fullUrl, fileUrl, name, type, createdAt);
    }

    protected DripAttachment(Parcel in) {
        super(in);
    }
}
