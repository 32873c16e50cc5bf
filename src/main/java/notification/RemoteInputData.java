package notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.RemoteInput;

/**
 * Class to keep track of RemoteInput options like
 * <ul>
 *     <li>label</li>
 *     <li>result key</li>
 *     <li>choices options</li>
 * </ul>
 */
public class RemoteInputData implements Parcelable {

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RemoteInputData createFromParcel(Parcel source) {
            return new RemoteInputData(source);
        }

        @Override
        public RemoteInputData[] newArray(int size) {
            return new RemoteInputData[size];
        }
    };
    private String label;
    private String resultKey;
    private String[] choices = new String[0];
    private boolean allowFreeFormInput;
    private Bundle extras;

    /**
     * When reading from Parcel
     *
     * @param source Parcel to read from
     */
    public RemoteInputData(Parcel source) {
        // The read order must match writeToParcel exactly: label, resultKey, choices, flag byte,
        // extras.
        label = source.readString();
        resultKey = source.readString();
        // This may be null if a null array was written, which replaces the empty default.
        choices = source.createStringArray();
        // The boolean travels as one byte: 1 is true, 0 is false.
        allowFreeFormInput = source.readByte() != 0;
        extras = source.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * Parameterized constructor
     *
     * @param remoteInput Instance of {@link RemoteInput} to copy the options from
     */
    public RemoteInputData(RemoteInput remoteInput) {
        // getLabel() must be non-null, and it is stored as a String.
        label = remoteInput.getLabel().toString();
        resultKey = remoteInput.getResultKey();
        setChoices(remoteInput.getChoices());
        allowFreeFormInput = remoteInput.getAllowFreeFormInput();
        extras = remoteInput.getExtras();
    }

    /**
     * Setter to set choices data
     *
     * @param choices Array of {@link CharSequence} which will be converted to {@link String}
     */
    public void setChoices(CharSequence[] choices) {
        // Null leaves the current array (empty by default) untouched. Each element must be
        // non-null for toString().
        if (choices != null) {
            int size = choices.length;
            this.choices = new String[choices.length];
            for (int item = 0; item < size; item++) {
                this.choices[item] = choices[item].toString();
            }
        }
    }

    /**
     * Getter to get choices
     *
     * @return choices {@link RemoteInputData#choices}
     */
    public CharSequence[] getChoices() {
        // Returns the internal array itself, so changes made by the caller show up here.
        return this.choices;
    }

    /**
     * Getter to get extras
     *
     * @return extras {@link RemoteInputData#extras}
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Getter to get label
     *
     * @return label {@link RemoteInputData#label}
     */
    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getter to get result key
     *
     * @return result key {@link RemoteInputData#resultKey}
     */
    public String getResultKey() {
        return resultKey;
    }

    /**
     * Getter to get allow free form input property
     *
     * @return {@link RemoteInputData#allowFreeFormInput}
     */
    public boolean isAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    /**
     * Write to or pass to a {@link Parcel}
     *
     * @param dest  Destination Parcel
     * @param flags Destination flag
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with RemoteInputData(Parcel).
        dest.writeString(this.label);
        dest.writeString(this.resultKey);
        dest.writeStringArray(this.choices);
        dest.writeByte((byte) (this.allowFreeFormInput ? 1 : 0));
        dest.writeParcelable(this.extras, flags);
    }
}
