/*
 * Holds a purchase's sku, token, orderId and a code for an order check, serialised by Gson and
 * parcelled as four strings in the order sku, token, orderId, code. Getters expose the values.
 * There are no setters, so the values are filled by the four-argument constructor, by
 * unparcelling, or by Gson deserialisation.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderVerifyParam implements Parcelable {
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("code")
    @Expose
    private String code;

    public OrderVerifyParam(String sku, String token, String orderId, String code) {
        this.sku = sku;
        this.token = token;
        this.orderId = orderId;
        this.code = code;
    }

    /**
     * Leaves all four fields null; Gson can use a no-argument constructor when building an
     * instance from JSON.
     */
    public OrderVerifyParam() {
    }

    /**
     * The order must match writeToParcel, and it differs from PurchaseParam, which writes token
     * before sku.
     */
    protected OrderVerifyParam(Parcel in) {
        sku = in.readString();
        token = in.readString();
        orderId = in.readString();
        code = in.readString();
    }

    public static final Creator<OrderVerifyParam> CREATOR = new Creator<OrderVerifyParam>() {
        @Override
        public OrderVerifyParam createFromParcel(Parcel in) {
            return new OrderVerifyParam(in);
        }

        @Override
        public OrderVerifyParam[] newArray(int size) {
            return new OrderVerifyParam[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sku);
        parcel.writeString(token);
        parcel.writeString(orderId);
        parcel.writeString(code);
    }
}
