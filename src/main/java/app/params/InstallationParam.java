/*
 * Pairs an installation id string with a numeric user id for Gson serialisation and Parcel
 * transport.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallationParam implements Parcelable {
    @SerializedName("installationId")
    @Expose
    private String installationId;

    /**
     * A primitive long, so it cannot be null and always serialises as a number, unlike the Integer
     * userId in UserCodeParam.
     */
    @SerializedName("userId")
    @Expose
    private long userId;

    public InstallationParam(String installationId, long userId) {
        this.installationId = installationId;
        this.userId = userId;
    }

    /**
     * Reads a string then a long, mirroring writeToParcel; any field added later must go in the
     * same position on both sides.
     */
    protected InstallationParam(Parcel in) {
        installationId = in.readString();
        userId = in.readLong();
    }

    public static final Creator<InstallationParam> CREATOR = new Creator<InstallationParam>() {
        @Override
        public InstallationParam createFromParcel(Parcel in) {
            return new InstallationParam(in);
        }

        @Override
        public InstallationParam[] newArray(int size) {
            return new InstallationParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(installationId);
        parcel.writeLong(userId);
    }
}
