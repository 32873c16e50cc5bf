/*
 * Wraps one scene string, sent to JSON under the key "scene" and parcelled as a single string.
 */
package app.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SceneParam implements Parcelable {
    @SerializedName("scene")
    @Expose
    private String scene;

    public SceneParam(String scene) {
        this.scene = scene;
    }

    /**
     * Reads back the one string writeToParcel writes; a null scene round-trips as null.
     */
    protected SceneParam(Parcel in) {
        scene = in.readString();
    }

    public static final Creator<SceneParam> CREATOR = new Creator<SceneParam>() {
        @Override
        public SceneParam createFromParcel(Parcel in) {
            return new SceneParam(in);
        }

        @Override
        public SceneParam[] newArray(int size) {
            return new SceneParam[size];
        }
    };

    /**
     * Zero because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(scene);
    }
}
