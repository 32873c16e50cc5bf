package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import dm.a_2;
import dm.c_2;

/**
 * Bundles skeditAppVersion, appType and appVersion.
 */
public class AppInfoParam implements Parcelable {
    @c_2("skeditAppVersion")
    @a_2
    private int skeditAppVersion;

    @c_2("appType")
    @a_2
    private int appType;

    @c_2("appVersion")
    @a_2
    private String appVersion;

    public AppInfoParam(int skeditAppVersion, int appType, String appVersion) {
        this.skeditAppVersion = skeditAppVersion;
        this.appType = appType;
        this.appVersion = appVersion;
    }

    /**
     * Two ints, then a string, in write order. The ints are primitives, so they always come back
     * as a value and never as null; appVersion may be null.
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
