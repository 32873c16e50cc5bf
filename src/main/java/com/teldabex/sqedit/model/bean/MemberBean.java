package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of a recipient group (table "group_member"). Group requests send members through
 * Gson, so the field names below are the JSON keys.
 */
public class MemberBean implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName(value = "phoneNumber", alternate = {"phone"})
    @Expose
    private String phoneNumber;

    public MemberBean() {
    }

    /**
     * Reads id (a presence byte, then the value), name, email and phoneNumber, the order
     * writeToParcel writes them.
     */
    protected MemberBean(Parcel in) {
        id = in.readByte() != 0 ? in.readInt() : null;
        name = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
    }

    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phoneNumber);
    }
}
