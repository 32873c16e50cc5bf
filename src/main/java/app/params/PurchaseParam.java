/*
 * Mutable holder for a purchase token, sku and subscription id, filled through setters after the
 * no-argument constructor and read back through getters. Gson maps each field to its
 * SerializedName key, and the Parcel layout is token, sku, subscriptionId. The fields are
 * protected, so a subclass can reach them directly, but it would have to extend the Parcel
 * constructor and writeToParcel in the same order.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseParam implements Parcelable {

    @SerializedName("token")
    @Expose
    protected String token;
    @SerializedName("sku")
    @Expose
    protected String sku;
    @SerializedName("subscriptionId")
    @Expose
    protected String subscriptionId;

    /**
     * Every field starts null until a setter or Gson fills it.
     */
    public PurchaseParam() {
    }

    /**
     * Reads token before sku, matching writeToParcel.
     */
    protected PurchaseParam(Parcel in) {
        token = in.readString();
        sku = in.readString();
        subscriptionId = in.readString();
    }

    public static final Creator<PurchaseParam> CREATOR = new Creator<PurchaseParam>() {
        @Override
        public PurchaseParam createFromParcel(Parcel in) {
            return new PurchaseParam(in);
        }

        @Override
        public PurchaseParam[] newArray(int size) {
            return new PurchaseParam[size];
        }
    };

    public String getSku() {
        return sku;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getToken() {
        return token;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(token);
        parcel.writeString(sku);
        parcel.writeString(subscriptionId);
    }
}
