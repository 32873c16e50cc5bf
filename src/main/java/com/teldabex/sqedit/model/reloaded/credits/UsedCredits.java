package com.teldabex.sqedit.model.reloaded.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.reloaded.inapp.Product;

/**
 * Credits of one product pool that a post has consumed, stored in post_credits. productType is the
 * pool name ("pending_post", "recipient", "character_limit", ...) that the limiters sum by.
 */
public class UsedCredits implements Parcelable {

    /**
     * Boxed so a new entry is written as NULL and SQLite assigns the row id.
     */
    private Long id;
    private String productId;
    private String productType;
    private int credits;
    private Product product;

    public UsedCredits() {
    }

    /**
     * Order matches writeToParcel; id is preceded by a presence flag so null survives.
     */
    protected UsedCredits(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        productId = in.readString();
        productType = in.readString();
        credits = in.readInt();
        product = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Creator<UsedCredits> CREATOR = new Creator<UsedCredits>() {
        @Override
        public UsedCredits createFromParcel(Parcel in) {
            return new UsedCredits(in);
        }

        @Override
        public UsedCredits[] newArray(int size) {
            return new UsedCredits[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeInt(credits);
        dest.writeParcelable(product, flags);
    }
}
