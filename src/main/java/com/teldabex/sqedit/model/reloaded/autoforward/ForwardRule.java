package com.teldabex.sqedit.model.reloaded.autoforward;

import com.teldabex.sqedit.model.bean.Contact;

import java.util.ArrayList;

/**
 * The auto-forward rule, stored in auto_forward with its contacts in auto_forward_contact.
 * contactType uses the responder codes: 1 everybody, 2 only the listed contacts, 3 everybody except
 * them.
 */
public class ForwardRule {

    /**
     * Local row id; 0 means the rule has not been inserted yet.
     */
    private long _Id;
    private int serviceType;
    private int contactType;
    private boolean enabled;
    private boolean hasContacts;
    /**
     * Never null, so callers can add to it on a fresh rule.
     */
    private ArrayList<Contact> contactList = new ArrayList<>();

    public ForwardRule() {
    }

    public long get_Id() {
        return _Id;
    }

    public void set_Id(long _Id) {
        this._Id = _Id;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasContacts(boolean hasContacts) {
        this.hasContacts = hasContacts;
    }

    public ArrayList<Contact> getContactList() {
        if (contactList == null) {
            contactList = new ArrayList<>();
        }
        return contactList;
    }

    /**
     * A null list is stored as an empty one, keeping getContactList non-null.
     */
    public void setContactList(ArrayList<Contact> contactList) {
        this.contactList = contactList != null ? contactList : new ArrayList<>();
    }
}
