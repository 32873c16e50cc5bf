package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An email address registered on the account (table "email"). id is the server id (column
 * idMail). isMain marks the login address, isDefault the one used for sending. selected is list
 * state only and is neither stored nor parcelled.
 */
public class Email implements Parcelable {

    @SerializedName(value = "idMail", alternate = {"emailId", "id"})
    @Expose
    private Integer id;
    @SerializedName(value = "email", alternate = {"userName"})
    @Expose
    private String userName;
    @SerializedName("isDefault")
    @Expose
    private boolean isDefault;
    @SerializedName("isMain")
    @Expose
    private boolean isMain;
    @SerializedName(value = "isEmailVerified", alternate = {"verified", "isVerified"})
    @Expose
    private boolean verified;

    private transient boolean selected;

    public Email() {
    }

    public Email(Integer id, String userName, boolean isDefault, boolean isMain) {
        this.id = id;
        this.userName = userName;
        this.isDefault = isDefault;
        this.isMain = isMain;
    }

    /**
     * Reads id (a presence byte, then the value), userName, isDefault, isMain and verified, the
     * order writeToParcel writes them.
     */
    protected Email(Parcel in) {
        id = in.readByte() != 0 ? in.readInt() : null;
        userName = in.readString();
        isDefault = in.readByte() != 0;
        isMain = in.readByte() != 0;
        verified = in.readByte() != 0;
    }

    public static final Creator<Email> CREATOR = new Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getIsMain() {
        return isMain;
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(userName);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isMain ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
    }
}
