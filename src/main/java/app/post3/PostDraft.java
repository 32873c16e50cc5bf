/*
 * Holds an editable post draft, meaning its post, title, flags, count, index and lists of
 * contacts, groups and attachments, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel carries no field names; CREATOR is what Android calls to rebuild the object
 * from a Parcel.
 */
package app.post3;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;

public class PostDraft implements Parcelable {
    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor
     * and newArray just allocates.
     */
    public static final Creator<PostDraft> CREATOR = new Creator<PostDraft>() {
        @Override
        public PostDraft createFromParcel(Parcel source) {
            return new PostDraft(source);
        }

        @Override
        public PostDraft[] newArray(int size) {
            return new PostDraft[size];
        }
    };
    private Post post;
    private String title;
    private boolean locked;
    private int count;
    private boolean scheduled = false;
    public boolean selected = false;
    private ArrayList<Contact> contacts = new ArrayList<>();
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private ArrayList<Attach> attachments = new ArrayList<>();
    /**
     * Starts at -1 until setIndex or unparceling sets a value.
     */
    private int index = -1;
    private boolean pinned = false;

    public PostDraft() {
    }

    protected PostDraft(Parcel in) {
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.title = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, matching writeToParcel.
        this.locked = in.readByte() != 0;
        this.count = in.readInt();
        this.scheduled = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so these fields can
        // become null even though they start as empty lists.
        contacts = in.createTypedArrayList(Contact.CREATOR);
        groups = in.createTypedArrayList(GroupBean.CREATOR);
        attachments = in.createTypedArrayList(Attach.CREATOR);
        index = in.readInt();
        pinned = in.readByte() != 0;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGroups(ArrayList<GroupBean> groups) {
        this.groups = groups;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Attach> getAttachments() {
        // Returns the draft's own list, so changes made by the caller change the draft.
        return attachments;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public String getTitle() {
        return title;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the flattened contents.
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<GroupBean> getGroups() {
        return groups;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setAttachments(ArrayList<Attach> attachments) {
        this.attachments = attachments;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field for field; a new field has to be
        // added at the same place in both.
        dest.writeParcelable(this.post, flags);
        dest.writeString(this.title);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeByte(this.scheduled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.contacts);
        dest.writeTypedList(this.groups);
        dest.writeTypedList(this.attachments);
        dest.writeInt(this.index);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
