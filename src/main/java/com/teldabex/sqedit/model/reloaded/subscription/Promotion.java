package com.teldabex.sqedit.model.reloaded.subscription;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer granted by a promo or referrer code. sku is the subscription it unlocks and may be
 * empty when the offer is not tied to one. Stored in the promotion table, which keeps only the
 * first tag.
 */
public class Promotion implements Parcelable {

    /**
     * Local row id of the promotion table.
     */
    private long _Id;
    private long userId;
    private String sku;
    private String code;
    private List<String> tags = new ArrayList<>();

    public Promotion() {
    }

    /**
     * Order is _Id, userId, sku, code, tags, matching writeToParcel.
     */
    protected Promotion(Parcel in) {
        _Id = in.readLong();
        userId = in.readLong();
        sku = in.readString();
        code = in.readString();
        tags = in.createStringArrayList();
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    public long get_Id() {
        return _Id;
    }

    public void set_Id(long _Id) {
        this._Id = _Id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Never null; a response without tags gives an empty list.
     */
    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * True for a null or "" sku, meaning the offer does not name a subscription to buy.
     */
    public boolean isSkuEmpty() {
        return TextUtils.isEmpty(sku);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_Id);
        dest.writeLong(userId);
        dest.writeString(sku);
        dest.writeString(code);
        dest.writeStringList(getTags());
    }
}
