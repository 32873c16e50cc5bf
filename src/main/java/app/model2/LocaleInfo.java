/*
 * Holds one locale entry loaded from JSON through Gson's annotated fields and passed between
 * components as a Parcelable. It exposes its code and uses its name for both the display and value
 * labels.
 */
package app.model2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.MyApplication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import ui.label.LabelProvider;

public class LocaleInfo implements Parcelable, LabelProvider {

    @Expose
    @SerializedName("nativeName")
    private String nativeName;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("code")
    private String code;

    public LocaleInfo() {
    }

    /**
     * Reads nativeName, name and code in the same order writeToParcel writes them. The two orders
     * must stay in step.
     */
    protected LocaleInfo(Parcel in) {
        nativeName = in.readString();
        name = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nativeName);
        dest.writeString(name);
        dest.writeString(code);
    }

    public static final Creator<LocaleInfo> CREATOR = new Creator<LocaleInfo>() {
        @Override
        public LocaleInfo createFromParcel(Parcel in) {
            return new LocaleInfo(in);
        }

        @Override
        public LocaleInfo[] newArray(int size) {
            return new LocaleInfo[size];
        }
    };
    /**
     * The code is the only field with a getter. nativeName is kept and parcelled but is not
     * returned by any method.
     */
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplayText(Context context) {
        // Returns name rather than nativeName, and ignores the context.
        return name;
    }

    @Override
    public String getValueText(Context context) {
        return name;
    }

    @Override
    public String toString() {
        return getDisplayText(MyApplication.getAppContext());
    }
}
