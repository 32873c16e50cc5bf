package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "ask before sending" settings of a post: whether to alert first, how long before, and the
 * note shown with the alert. For phone call posts the note is the text shown in the lists.
 */
public class AlertBean implements Parcelable {

    @SerializedName("isAlertBefore")
    @Expose
    private boolean isAlertBefore;
    @SerializedName("alertBefore")
    @Expose
    private int alertBefore;
    @SerializedName("note")
    @Expose
    private String note;

    public AlertBean(boolean isAlertBefore, int alertBefore, String note) {
        this.isAlertBefore = isAlertBefore;
        this.alertBefore = alertBefore;
        this.note = note;
    }

    /**
     * Reads isAlertBefore, alertBefore and note, the order writeToParcel writes them.
     */
    protected AlertBean(Parcel in) {
        isAlertBefore = in.readByte() != 0;
        alertBefore = in.readInt();
        note = in.readString();
    }

    public static final Creator<AlertBean> CREATOR = new Creator<AlertBean>() {
        @Override
        public AlertBean createFromParcel(Parcel in) {
            return new AlertBean(in);
        }

        @Override
        public AlertBean[] newArray(int size) {
            return new AlertBean[size];
        }
    };

    public boolean isAlertBefore() {
        return isAlertBefore;
    }

    public String getNote() {
        return note;
    }

    /**
     * The "alert" object of a post request, keyed like the fields.
     */
    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("isAlertBefore", isAlertBefore);
            json.put("alertBefore", alertBefore);
            json.put("note", note);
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
        dest.writeByte((byte) (isAlertBefore ? 1 : 0));
        dest.writeInt(alertBefore);
        dest.writeString(note);
    }
}
