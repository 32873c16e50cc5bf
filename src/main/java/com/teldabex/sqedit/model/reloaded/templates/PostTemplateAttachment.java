/*
 * Post template attachment with no state of its own: both constructors and writeToParcel delegate
 * to BaseAttachment, and CREATOR is what lets Android turn a Parcel back into this class rather
 * than the base one.
 */
package com.teldabex.sqedit.model.reloaded.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.reloaded.base.BaseAttachment;

public class PostTemplateAttachment extends BaseAttachment {

    /**
     * Reading through BaseAttachment(Parcel) works only while its read order matches the order
     * BaseAttachment.writeToParcel writes.
     */
    public static final Parcelable.Creator<PostTemplateAttachment> CREATOR = new Parcelable.Creator<PostTemplateAttachment>() {
        @Override
        public PostTemplateAttachment createFromParcel(Parcel source) {
            return new PostTemplateAttachment(source);
        }

        @Override
        public PostTemplateAttachment[] newArray(int size) {
            return new PostTemplateAttachment[size];
        }
    };

    public PostTemplateAttachment() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    public PostTemplateAttachment(String fullUrl, String fileUrl, String name, String type, String createdAt) {
        super(fullUrl, fileUrl, name, type, createdAt);
    }

    protected PostTemplateAttachment(Parcel in) {
        super(in);
    }

}
