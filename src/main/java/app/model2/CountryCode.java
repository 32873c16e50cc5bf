/*
 * Holds one country dialling entry loaded from JSON through Gson's @Expose and @SerializedName
 * fields, and passed between Android components as a Parcelable. It provides a label and a
 * dial-code value through LabelProvider.
 */
package app.model2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import ui.label.LabelProvider;

public class CountryCode implements Parcelable, LabelProvider {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("shortname")
    private String shortName;

    public CountryCode() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (id, code, name, shortName).
     * Changing one order without the other mixes up the fields.
     */
    protected CountryCode(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        shortName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(shortName);
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    @Override
    public String getDisplayText(Context context) {
        // Example: name "France" and code "33" give "France (+33)". The context is not used.
        return name + " (+" + code + ")";
    }

    @Override
    public String getValueText(Context context) {
        // Returns only the dial code with a plus sign, for example "+33".
        return "+" + code;
    }

}
