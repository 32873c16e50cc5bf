/*
 * Defines a fixed set of UI languages as static instances, each with an id, a language code and a
 * name written in that language. Lookups by code and the list accessors read from these static
 * arrays. Instances can be passed as Parcelables, and both their display and value text are the
 * native name.
 */
package app.model2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.MyApplication;

import java.util.Arrays;
import java.util.List;

import ui.label.LabelProvider;

public class Language implements Parcelable, LabelProvider {

    /**
     * ENGLISH_US is left out of VALUES and ALL, so fromCode("en-US") returns null and getAll never
     * lists it.
     */
    public static Language ENGLISH_US = new Language(-1, "en-US", "English");
    public static Language ENGLISH = new Language(1, "en", "English");
    public static Language ARABIC = new Language(2, "ar", "العربية");
    public static Language PORTUGUESE = new Language(4, "pt", "Português");
    public static Language SPANISH = new Language(6, "es", "Español");
    public static Language GERMAN = new Language(8, "de", "Deutsch");
    public static Language RUSSIAN = new Language(9, "ru", "Русский");
    public static Language ITALIAN = new Language(10, "it", "Italiano");
    public static Language TURKISH = new Language(11, "tr", "Türkçe");
    public static Language FRENCH = new Language(12, "fr", "Français");
    public static Language INDONESIAN = new Language(13, "id", "Indonesia");
    public static Language MALAY = new Language(14, "ms", "Malaysia");
    public static Language THAI = new Language(15, "th", "ไทย");
    public static Language HINDI = new Language(16, "hi", "Hindi");

    /**
     * Only fromCode searches VALUES. It currently holds the same thirteen languages as ALL.
     */
    public static Language[] VALUES = new Language[] {
            ENGLISH,
            ARABIC,
            PORTUGUESE,
            SPANISH,
            GERMAN,
            RUSSIAN,
            ITALIAN,
            TURKISH,
            FRENCH,
            INDONESIAN,
            MALAY,
            THAI,
            HINDI
    };

    public static Language[] ALL = new Language[] {
            ENGLISH,
            ARABIC,
            PORTUGUESE,
            SPANISH,
            GERMAN,
            RUSSIAN,
            ITALIAN,
            TURKISH,
            FRENCH,
            INDONESIAN,
            MALAY,
            THAI,
            HINDI
    };

    /**
     * Used by getDefaults as the smaller starting subset of ALL.
     */
    public static Language[] DEFAULTS = new Language[] {
            ENGLISH,
            RUSSIAN,
            HINDI
    };

    private int id;
    private String code;
    private String displayName;

    public Language() {
    }

    public Language(int id, String code, String displayName) {
        this.id = id;
        this.code = code;
        this.displayName = displayName;
    }

    /**
     * Reads id, then displayName, then code, matching writeToParcel. This order differs from the
     * constructor's parameter order, so both sides must be changed together.
     */
    protected Language(Parcel in) {
        id = in.readInt();
        displayName = in.readString();
        code = in.readString();
    }

    /**
     * Exact, case-sensitive match against VALUES. An unknown code, a code with different case such
     * as "EN", or null returns null.
     */
    public static Language fromCode(String code){
        for(Language l : VALUES){
            if(l.code.equals(code)){
                return l;
            }
        }
        return null;
    }

    public static List<Language> getAll(){
        // Arrays.asList gives a fixed-size view backed by the static array. add or remove throws,
        // and set writes through to ALL itself.
        return Arrays.asList(ALL);
    }

    public static List<Language> getDefaults(){
        return Arrays.asList(DEFAULTS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(displayName);
        dest.writeString(code);
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    @Override
    public String getDisplayText(Context context) {
        return displayName;
    }

    @Override
    public String getValueText(Context context) {
        // The value text is the same native name as the display text, not the code.
        return displayName;
    }

    @Override
    public String toString() {
        // Uses the application context, so toString works without a caller-supplied context.
        return getDisplayText(MyApplication.getAppContext());
    }

    public String getCode() {
        return code;
    }
}
