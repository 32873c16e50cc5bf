/*
 * Holds three app-identifying values as a Gson-mapped request body that can also travel between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order, int, int, then string, because a Parcel carries no field names.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfoParam implements Parcelable {
    /**
     * Gson uses each SerializedName as the JSON key, and Expose keeps the field when Gson is built
     * to skip fields without it.
     */
    @SerializedName("skeditAppVersion")
    @Expose
    private int skeditAppVersion;

    @SerializedName("appType")
    @Expose
    private int appType;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    public AppInfoParam(int skeditAppVersion, int appType, String appVersion) {
        this.skeditAppVersion = skeditAppVersion;
        this.appType = appType;
        this.appVersion = appVersion;
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping the two int reads would silently
     * exchange skeditAppVersion and appType.
     */
    protected AppInfoParam(Parcel in) {
        skeditAppVersion = in.readInt();
        appType = in.readInt();
        appVersion = in.readString();
    }

    public static final Creator<AppInfoParam> CREATOR = new Creator<AppInfoParam>() {
        @Override
        public AppInfoParam createFromParcel(Parcel in) {
            return new AppInfoParam(in);
        }

        @Override
        public AppInfoParam[] newArray(int size) {
            return new AppInfoParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(skeditAppVersion);
        parcel.writeInt(appType);
        parcel.writeString(appVersion);
    }
}
