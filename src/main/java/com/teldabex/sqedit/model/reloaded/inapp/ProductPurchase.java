package com.teldabex.sqedit.model.reloaded.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One purchase of an in-app product, stored in the purchase table. total is the credits bought
 * (-1 means unlimited) and remaining is what is left after consumption. productType copies the
 * product's type so purchases can be queried by pool without a join.
 */
public class ProductPurchase implements Parcelable {

    /**
     * Boxed so that a purchase without an id is written as NULL and SQLite assigns the row id,
     * instead of every such purchase replacing row 0.
     */
    private Long id;
    private String productId;
    private String name;
    private String description;
    private String productType;
    private int quantity;
    private int total;
    private int remaining;
    private long purchaseTime;
    private Product product;

    public ProductPurchase() {
    }

    /**
     * Order matches writeToParcel. id is preceded by a presence flag so null survives the trip.
     */
    protected ProductPurchase(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        productId = in.readString();
        name = in.readString();
        description = in.readString();
        productType = in.readString();
        quantity = in.readInt();
        total = in.readInt();
        remaining = in.readInt();
        purchaseTime = in.readLong();
        product = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Creator<ProductPurchase> CREATOR = new Creator<ProductPurchase>() {
        @Override
        public ProductPurchase createFromParcel(Parcel in) {
            return new ProductPurchase(in);
        }

        @Override
        public ProductPurchase[] newArray(int size) {
            return new ProductPurchase[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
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
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(productType);
        dest.writeInt(quantity);
        dest.writeInt(total);
        dest.writeInt(remaining);
        dest.writeLong(purchaseTime);
        dest.writeParcelable(product, flags);
    }
}
