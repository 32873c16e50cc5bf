package com.teldabex.sqedit.model.reloaded.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One in-app product, stored in the product table keyed by productId. type names the credit pool
 * it tops up, such as "pending_post" or "ai_translate". total is the number of credits one
 * purchase gives; -1 means unlimited. price is the store's formatted price text.
 */
public class Product implements Parcelable {

    private String productId;
    private String name;
    private String description;
    private String type;
    private String price;
    private int total;

    public Product() {
    }

    /**
     * Order is productId, name, description, type, price, total, matching writeToParcel.
     */
    protected Product(Parcel in) {
        productId = in.readString();
        name = in.readString();
        description = in.readString();
        type = in.readString();
        price = in.readString();
        total = in.readInt();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeInt(total);
    }
}
