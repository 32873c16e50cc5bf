package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipient group (table "recipient_group") with its members. type tells what the group is
 * used for (for example 2 and 3 are shown with their own icons in the group list). check is the
 * selection state in lists and is neither stored nor parcelled.
 */
public class GroupBean implements Parcelable {

    @SerializedName(value = "idGroup", alternate = {"id"})
    @Expose
    private Integer id;
    @SerializedName(value = "groupName", alternate = {"name"})
    @Expose
    private String groupName;
    @SerializedName(value = "userId", alternate = {"idUser"})
    @Expose
    private Integer userId;
    @SerializedName(value = "star", alternate = {"starred"})
    @Expose
    private boolean star;
    @SerializedName(value = "type", alternate = {"groupType"})
    @Expose
    private Integer type;
    @SerializedName("memberBeans")
    @Expose
    private List<MemberBean> memberBeans = new ArrayList<>();

    private transient boolean check;

    public GroupBean() {
    }

    /**
     * Reads id, groupName, userId, star, type and memberBeans, the order writeToParcel writes
     * them. The nullable integers travel as a presence byte followed by the value.
     */
    protected GroupBean(Parcel in) {
        id = readNullableInt(in);
        groupName = in.readString();
        userId = readNullableInt(in);
        star = in.readByte() != 0;
        type = readNullableInt(in);
        memberBeans = in.createTypedArrayList(MemberBean.CREATOR);
    }

    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Never null; a group read without members gives an empty list.
     */
    public List<MemberBean> getMemberBeans() {
        if (memberBeans == null) {
            memberBeans = new ArrayList<>();
        }
        return memberBeans;
    }

    public void setMemberBeans(List<MemberBean> memberBeans) {
        this.memberBeans = memberBeans;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The group as listed in the "groups" array of a post request: the server id, name and type.
     * Members are not sent; the server resolves them from the id.
     */
    public JSONObject getJsonObjectToSchedulePost() {
        JSONObject json = new JSONObject();
        try {
            json.put("idGroup", id);
            json.put("groupName", groupName);
            json.put("type", type);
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
        dest.writeString(groupName);
        writeNullableInt(dest, userId);
        dest.writeByte((byte) (star ? 1 : 0));
        writeNullableInt(dest, type);
        dest.writeTypedList(memberBeans);
    }

    private static Integer readNullableInt(Parcel in) {
        return in.readByte() != 0 ? in.readInt() : null;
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
