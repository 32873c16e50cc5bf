package com.teldabex.sqedit.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A label on a post: its colour type and the user's name for it. The post table keeps only the
 * first label of a post (columns postLabelType and postLabelName).
 */
public class PostLabel implements Parcelable {

    @SerializedName("type")
    @Expose
    private PostLabelType type;
    @SerializedName("name")
    @Expose
    private String name;

    public PostLabel(PostLabelType type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Reads the type name (null allowed) and then the label name, as writeToParcel writes them. A
     * type name this build does not know reads as null.
     */
    protected PostLabel(Parcel in) {
        String typeName = in.readString();
        PostLabelType parsed = null;
        if (typeName != null) {
            try {
                parsed = PostLabelType.valueOf(typeName);
            } catch (IllegalArgumentException ignored) {
                // unknown label type
            }
        }
        type = parsed;
        name = in.readString();
    }

    public static final Creator<PostLabel> CREATOR = new Creator<PostLabel>() {
        @Override
        public PostLabel createFromParcel(Parcel in) {
            return new PostLabel(in);
        }

        @Override
        public PostLabel[] newArray(int size) {
            return new PostLabel[size];
        }
    };

    public PostLabelType getType() {
        return type;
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
        dest.writeString(type != null ? type.name() : null);
        dest.writeString(name);
    }
}
