package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer of a WhatsApp poll post (table "poll_option"; text is the column "option").
 */
public class PollOption implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName(value = "option", alternate = {"text"})
    @Expose
    private String text;

    public PollOption(Integer id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Reads id and postId (each a presence byte, then the value) and text, the order
     * writeToParcel writes them.
     */
    protected PollOption(Parcel in) {
        id = in.readByte() != 0 ? in.readInt() : null;
        postId = in.readByte() != 0 ? in.readInt() : null;
        text = in.readString();
    }

    public static final Creator<PollOption> CREATOR = new Creator<PollOption>() {
        @Override
        public PollOption createFromParcel(Parcel in) {
            return new PollOption(in);
        }

        @Override
        public PollOption[] newArray(int size) {
            return new PollOption[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public String getText() {
        return text;
    }

    /**
     * The option as sent in the "pollOptions" array of a post request.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("option", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableInt(dest, id);
        writeNullableInt(dest, postId);
        dest.writeString(text);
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
