package com.teldabex.sqedit.model.reloaded.responder;

import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.Contact;

import java.util.ArrayList;

/**
 * An auto-reply rule. Locally it lives in responder, with its contacts in responder_contact and
 * its filter texts in responder_filter. contactType: 1 everybody, 2 only the listed contacts, 3
 * everybody except them.
 */
public class ResponderRule {

    /**
     * Local row id, never sent to the server.
     */
    private transient long _Id;
    /**
     * The server's id of the rule.
     */
    @SerializedName("id")
    private long ruleId;
    private String title;
    private String message;
    private int serviceType;
    private int contactType;
    private int filterTypeId;
    private int filterOptionId;
    private int dualVersion;
    private boolean enabled;
    private boolean hasContacts;
    /**
     * Both lists are never null; the store tests them with isEmpty() before writing children.
     */
    private ArrayList<String> filterTexts = new ArrayList<>();
    private ArrayList<Contact> contacts = new ArrayList<>();

    public ResponderRule() {
    }

    public long get_Id() {
        return _Id;
    }

    public void set_Id(long _Id) {
        this._Id = _Id;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public int getFilterOptionId() {
        return filterOptionId;
    }

    public void setFilterOptionId(int filterOptionId) {
        this.filterOptionId = filterOptionId;
    }

    public int getDualVersion() {
        return dualVersion;
    }

    public void setDualVersion(int dualVersion) {
        this.dualVersion = dualVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The stored flag, not a check of the contact list; the store uses it to decide whether to
     * load contacts.
     */
    public boolean hasContacts() {
        return hasContacts;
    }

    public void setHasContacts(boolean hasContacts) {
        this.hasContacts = hasContacts;
    }

    public ArrayList<String> getFilterTexts() {
        // Gson writes null here when the JSON has "filterTexts": null.
        if (filterTexts == null) {
            filterTexts = new ArrayList<>();
        }
        return filterTexts;
    }

    public void setFilterTexts(ArrayList<String> filterTexts) {
        this.filterTexts = filterTexts != null ? filterTexts : new ArrayList<>();
    }

    public ArrayList<Contact> getContacts() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts != null ? contacts : new ArrayList<>();
    }
}
