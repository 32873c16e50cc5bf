package com.teldabex.sqedit.model.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * One recipient of a post, responder rule or forward rule. A contact has either a phone number or
 * an email address; cc and bcc apply to email posts, simSlot to SMS and calls. For messaging apps
 * addressed by name, the name is stored as the phone number as well.
 */
public class Contact implements Parcelable {

    @SerializedName(value = "name", alternate = {"contactName"})
    @Expose
    private String contactName;
    @SerializedName(value = "phone", alternate = {"phoneNumber", "number"})
    @Expose
    private String phoneNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName(value = "cc", alternate = {"isCc"})
    @Expose
    private boolean isCc;
    @SerializedName(value = "bcc", alternate = {"isBcc"})
    @Expose
    private boolean isBcc;
    @SerializedName("simSlot")
    @Expose
    private int simSlot;

    /**
     * Photo of the device contact, when one is known. Not stored, sent or parcelled.
     */
    private transient Uri contactImage;

    public Contact() {
    }

    public Contact(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Contact(String contactName, String phoneNumber) {
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Reads contactName, phoneNumber, email, isCc, isBcc and simSlot, the order writeToParcel
     * writes them.
     */
    protected Contact(Parcel in) {
        contactName = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        isCc = in.readByte() != 0;
        isBcc = in.readByte() != 0;
        simSlot = in.readInt();
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isCc() {
        return isCc;
    }

    public void setIsCc(boolean isCc) {
        this.isCc = isCc;
    }

    public boolean isBcc() {
        return isBcc;
    }

    public void setIsBcc(boolean isBcc) {
        this.isBcc = isBcc;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public void setSimSlot(int simSlot) {
        this.simSlot = simSlot;
    }

    public Uri getContactImage() {
        return contactImage;
    }

    /**
     * The text shown for this recipient: the name, else the phone number, else the email.
     */
    public String getContact() {
        if (contactName != null && !contactName.isEmpty()) {
            return contactName;
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            return phoneNumber;
        }
        return email;
    }

    /**
     * The recipient as listed in the "recipients" array of a post request, keyed like the JSON
     * fields above. Null values are left out.
     */
    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", contactName);
            json.put("phone", phoneNumber);
            json.put("email", email);
            json.put("cc", isCc);
            json.put("bcc", isBcc);
            json.put("simSlot", simSlot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same recipient when name, phone number and email all match. cc, bcc and the SIM slot are
     * not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;
        Contact contact = (Contact) o;
        return Objects.equals(contactName, contact.contactName)
                && Objects.equals(phoneNumber, contact.phoneNumber)
                && Objects.equals(email, contact.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contactName, phoneNumber, email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactName);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeByte((byte) (isCc ? 1 : 0));
        dest.writeByte((byte) (isBcc ? 1 : 0));
        dest.writeInt(simSlot);
    }
}
