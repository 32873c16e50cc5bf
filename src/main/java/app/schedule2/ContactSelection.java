/*
 * Holds a chosen phone number with its label and an optional contact, and is Parcelable so it can
 * be passed between Android components. Equality and hashing use only number and label, so two
 * selections with the same number and label but different contacts are equal. matches checks
 * whether text in an input field still corresponds to this selection, comparing it either with the
 * plus-free display form or with the cleaned formatted number.
 */
package app.schedule2;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Objects;

import app.common.PhoneNumberHelper;
import app.common.StringUtils;

public class ContactSelection implements Parcelable {
    private String number;
    private Contact contact;
    private String label;

    @SuppressWarnings("WeakerAccess")
    public static final Creator<ContactSelection> CREATOR = new Creator<ContactSelection>() {
        @Override
        public ContactSelection createFromParcel(Parcel in) {
            return new ContactSelection(in);
        }

        @Override
        public ContactSelection[] newArray(int size) {
            return new ContactSelection[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them (number, label, contact); changing
     * one order without the other mixes the fields up.
     */
    protected ContactSelection(Parcel in) {
        number = in.readString();
        label = in.readString();
        contact = in.readParcelable(Contact.class.getClassLoader());
    }

    public ContactSelection(String number, String label, Contact contact) {
        this.number = number;
        this.label = label;
        this.contact = contact;
    }

    /**
     * input and label must be non-null, since equals is called on them. With compareFormatted set
     * and a valid phone number, input is compared with getDisplayName; otherwise with
     * getFormattedNumber. The label must match exactly in both cases.
     */
    public boolean matches(String input, String label, boolean compareFormatted) {
        PhoneNumberUtil contactStore = MyApplication.getInstance().getContactStore();

        if (compareFormatted && PhoneNumberHelper.isPhoneNumber(getNumber())
                && PhoneNumberHelper.isValidNumber(contactStore, getNumber(), true)) {
            return input.equals(getDisplayName()) && label.equals(getLabel());
        }

        return input.equals(getFormattedNumber()) && label.equals(getLabel());
    }

    public Contact getContact() {
        return contact;
    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strips bidi marks, removes an ellipsis if present, then runs cleanText; this is the form
     * matches uses when the number is not a valid phone number or compareFormatted is false.
     */
    public String getFormattedNumber() {
        String formatted = StringUtils.trimBidi(getNumber());
        if (StringUtils.hasEllipsis(formatted)) {
            formatted = StringUtils.removeEllipsis(formatted);
        }

        return StringUtils.cleanText(formatted);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactSelection that = (ContactSelection) o;

        // contact is not compared, which keeps equals consistent with hashCode, which also hashes
        // only number and label.
        if (!Objects.equals(number, that.number)) return false;
        return Objects.equals(label, that.label);
    }

    public String getDisplayName() {
        return PhoneNumberHelper.removePlus(getNumber());
    }

    @Override
    public int hashCode() {
        int result = number != null ? number.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(label);
        dest.writeParcelable(contact, flags);
    }
}
