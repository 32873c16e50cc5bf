/*
 * Represents one contact or a group of contacts, built from names, an email address and an avatar.
 * The constructors work out a display name and upper-case initials once, up front. Equality and
 * hashing use only the email address. Sorting goes by display name, then by last name, then by
 * email. The avatar and the tag are transient, so Java serialization leaves them out and they come
 * back as null.
 */
package contact;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class holds the information about a single contact
 */
public class Contact2 implements Comparable<Contact2>, Serializable {

    private final String mFirstName;
    private final String mLastName;
    private final String mEmailAddress;
    private final transient Uri mAvatarUri;
    private final String mDisplayName;
    private final String mInitials;
    private transient Object mTag;
    /**
     * getMembers replaces a null list with an empty one, because setMembers may store null.
     */
    private ArrayList<Contact2> mMembers = new ArrayList<>();
    private boolean isGroup;
    /**
     * Stays -1 when a constructor without an id is used.
     */
    private int mContactId = -1;

    public Contact2(
            int contactId,
            String firstName, String lastName, String displayName, String emailAddress, Uri avatarUri
    ) {

        mContactId = contactId;
        mFirstName = firstName;
        mLastName = lastName;
        mAvatarUri = avatarUri;
        mEmailAddress = emailAddress;

        // Create the display name
        String dispName;
        // The display name is taken in this order: the explicit name, "first last", the first name
        // alone, the last name alone, and finally the email. For example, first "Ann" with empty
        // last and display names gives "Ann".
        if (!TextUtils.isEmpty(displayName)) {
            dispName = displayName;
        } else if (TextUtils.isEmpty(firstName)) {
            if (TextUtils.isEmpty(lastName)) {
                dispName = emailAddress;
            } else {
                dispName = lastName;
            }
        } else if (TextUtils.isEmpty(lastName)) {
            dispName = firstName;
        } else {
            dispName = firstName + " " + lastName;
        }
        mDisplayName = dispName;

        // Make the initials
        StringBuilder sb = new StringBuilder();
        // Initials come from up to two first letters, so "ann" and "lee" give "AL". With both
        // names empty the result is an empty string.
        if (!TextUtils.isEmpty(firstName)) {
            sb.append(Character.toUpperCase(firstName.charAt(0)));
        }
        if (!TextUtils.isEmpty(lastName)) {
            sb.append(Character.toUpperCase(lastName.charAt(0)));
        }
        mInitials = sb.toString();
    }

    public Contact2(
            String first,
            String last,
            String name,
            String email,
            Uri avatar
    ) {
        this(-1, first, last, name, email, avatar);
    }

    /**
     * The email is used for both the display name and the single initial. charAt(0) throws if the
     * email is empty.
     */
    public Contact2(int contactId, String email) {
        mContactId = contactId;
        mFirstName = null;
        mLastName = null;
        mEmailAddress = email;
        mAvatarUri = null;
        mDisplayName = email;
        mInitials = String.valueOf(Character.toUpperCase(email.charAt(0)));
    }

    public Contact2(String email) {
        this(-1, email);
    }

    /**
     * Case-insensitive comparison that sorts empty values last.
     */
    private int compareNullable(String s1, String s2) {
        // TextUtils.isEmpty treats null and "" alike, so ("", "bob") returns 1 and puts the empty
        // value after "bob".
        boolean isNull1 = TextUtils.isEmpty(s1);
        boolean isNull2 = TextUtils.isEmpty(s2);

        if (isNull1 && isNull2) {
            return 0;
        }

        if (isNull1) {
            return 1;
        }

        if (isNull2) {
            return -1;
        }

        // Both values are lower-cased first, so "Bob" sorts after "alice".
        return s1.toLowerCase().compareTo(s2.toLowerCase());
    }

    /**
     * Adding goes through getMembers, so a list that was set to null is replaced before the add.
     */
    public void addMember(Contact2 c) {
        getMembers().add(c);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Contact2 contact2 = (Contact2) o;

        // Two contacts with different names but the same email are equal, so a HashSet keeps only
        // one of them.
        return mEmailAddress.equals(contact2.mEmailAddress);
    }

    @Override
    public int hashCode() {
        return mEmailAddress.hashCode();
    }

    @Override
    public int compareTo(Contact2 o) {
        if (o == null) {
            return 1;
        }

        // The sort key falls back to the first name, then the last name, when the display name is
        // null.
        String myDispName = mDisplayName != null ? mDisplayName : (mFirstName != null ? mFirstName : mLastName);
        String theirDispName = o.mDisplayName != null ? o.mDisplayName : (o.mFirstName != null ? o.mFirstName : o.mLastName);
        int result = compareNullable(myDispName, theirDispName);
        if (result != 0) {
            return result;
        }

        // When display names tie, a contact without a first name sorts before one that has a first
        // name.
        if (o.mFirstName == null && mFirstName != null) {
            return 1;
        }
        if (o.mFirstName != null && mFirstName == null) {
            return -1;
        }

        // Last names are compared only when both sides have a first name. Empty last names sort
        // last.
        if (o.mFirstName != null && mFirstName != null) {
            result = compareNullable(mLastName, o.mLastName);
            if (result != 0) {
                return result;
            }
        }

        // The final tie-break is a case-sensitive comparison of the email addresses.
        return mEmailAddress.compareTo(o.mEmailAddress);
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public int getContactId() {
        return mContactId;
    }

    /**
     * The list is created lazily, so the returned list is never null.
     */
    public ArrayList<Contact2> getMembers() {
        if (mMembers == null) {
            mMembers = new ArrayList<>();
        }

        return mMembers;
    }

    public Object getTag() {
        return mTag;
    }

    public boolean hasMembers() {
        // Checks the field directly, so asking about members never creates a list.
        return mMembers != null && mMembers.size() > 0;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setMembers(ArrayList<Contact2> members) {
        this.mMembers = members;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    @Override
    public String toString() {
        // Leaves out the members, the tag and the contact id.
        return "Contact{" +
                "mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mAvatarUri=" + mAvatarUri +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mInitials='" + mInitials + '\'' +
                ", isGroup='" + isGroup + '\'' +
                '}';
    }

}
