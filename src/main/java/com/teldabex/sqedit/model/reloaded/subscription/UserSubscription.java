package com.teldabex.sqedit.model.reloaded.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * The user's subscription as the server reports it. It is cached as JSON in preferences (toJson /
 * fromJson) and sent in broadcasts as a Parcelable.
 *
 * expired is the server's verdict, updated locally when an expiry push arrives; it is not worked
 * out from endDate, because the cached endDate of a renewing plan is stale until the next
 * refresh. endDate is epoch milliseconds.
 */
public class UserSubscription implements Parcelable {

    private String sku;
    private String orderId;
    private String purchaseToken;
    private String promotionCode;
    private String paymentState;
    private long endDate;
    private int priority;
    private boolean trial;
    private boolean expired;

    public UserSubscription() {
    }

    /**
     * Order matches writeToParcel: the five strings, endDate, priority, then trial and expired as
     * bytes.
     */
    protected UserSubscription(Parcel in) {
        sku = in.readString();
        orderId = in.readString();
        purchaseToken = in.readString();
        promotionCode = in.readString();
        paymentState = in.readString();
        endDate = in.readLong();
        priority = in.readInt();
        trial = in.readByte() != 0;
        expired = in.readByte() != 0;
    }

    public static final Creator<UserSubscription> CREATOR = new Creator<UserSubscription>() {
        @Override
        public UserSubscription createFromParcel(Parcel in) {
            return new UserSubscription(in);
        }

        @Override
        public UserSubscription[] newArray(int size) {
            return new UserSubscription[size];
        }
    };

    /**
     * Reads what toJson wrote. Malformed text throws Gson's JsonSyntaxException.
     */
    public static UserSubscription fromJson(String json) {
        return new Gson().fromJson(json, UserSubscription.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Rank of the plan; a higher number is a better plan.
     */
    public int getPriority() {
        return priority;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * Compares every field except expired. The subscription store compares the expired state on
     * its own, so a copy that differs only in that flag counts as the same subscription there
     * unless it asks for the flag check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserSubscription that = (UserSubscription) o;
        return endDate == that.endDate
                && priority == that.priority
                && trial == that.trial
                && Objects.equals(sku, that.sku)
                && Objects.equals(orderId, that.orderId)
                && Objects.equals(purchaseToken, that.purchaseToken)
                && Objects.equals(promotionCode, that.promotionCode)
                && Objects.equals(paymentState, that.paymentState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sku, orderId, purchaseToken, promotionCode, paymentState, endDate, priority, trial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeString(orderId);
        dest.writeString(purchaseToken);
        dest.writeString(promotionCode);
        dest.writeString(paymentState);
        dest.writeLong(endDate);
        dest.writeInt(priority);
        dest.writeByte((byte) (trial ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
    }
}
