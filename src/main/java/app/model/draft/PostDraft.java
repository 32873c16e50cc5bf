/*
 * Holds the state of a post being composed and carries it across Android Parcels. That state is
 * the Post, its text, send and schedule flags, contacts, groups, attachments, a selected index, a
 * pin flag and a delay. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, because a Parcel stores no field names. A new field has to be added at the same
 * spot in both methods.
 */
package app.model.draft;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;

public class PostDraft implements Parcelable {

    private Post post;
    private String text;

    private boolean sendNow;
    private int priority;
    private boolean scheduled = false;

    public boolean published = false;

    private ArrayList<Contact> contacts = new ArrayList<>();
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private ArrayList<Attach> attachments = new ArrayList<>();
    /**
     * Starts at -1 until setSelectedIndex runs; delay uses the same starting value, and both keep
     * their values through a Parcel round trip.
     */
    private int selectedIndex = -1;
    private boolean pinned = false;
    private int delay = -1;

    public PostDraft() {

    }

    /**
     * Rebuilds a draft by reading fields in exactly the order writeToParcel wrote them; each
     * boolean comes back from one byte, where any nonzero value means true.
     */
    protected PostDraft(Parcel in) {
        post = in.readParcelable(Post.class.getClassLoader());
        text = in.readString();
        sendNow = in.readByte() != 0;
        priority = in.readInt();
        scheduled = in.readByte() != 0;
        published = in.readByte() != 0;
        // createTypedArrayList replaces the initial empty lists with new lists built by each
        // element type's CREATOR; a list that was null when written comes back null.
        contacts = in.createTypedArrayList(Contact.CREATOR);
        groups = in.createTypedArrayList(GroupBean.CREATOR);
        attachments = in.createTypedArrayList(Attach.CREATOR);
        selectedIndex = in.readInt();
        pinned = in.readByte() != 0;
        delay = in.readInt();
    }

    public static final Creator<PostDraft> CREATOR = new Creator<PostDraft>() {
        @Override
        public PostDraft createFromParcel(Parcel in) {
            return new PostDraft(in);
        }

        @Override
        public PostDraft[] newArray(int size) {
            return new PostDraft[size];
        }
    };

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this draft;
     * setContacts works the same way.
     */
    public void setGroups(ArrayList<GroupBean> groups) {
        this.groups = groups;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public String getText() {
        return text;
    }

    public Post getPost() {
        return post;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns 0 to report that the flattened fields hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<GroupBean> getGroups() {
        return groups;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isSendNow() {
        return sendNow;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setSendNow(boolean sendNow) {
        this.sendNow = sendNow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format PostDraft(Parcel) reads back: post, text, sendNow, priority,
        // scheduled, published, the three lists, selectedIndex, pinned, then delay.
        dest.writeParcelable(post, flags);
        dest.writeString(text);
        // Booleans are packed as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (sendNow ? 1 : 0));
        dest.writeInt(priority);
        dest.writeByte((byte) (scheduled ? 1 : 0));
        dest.writeByte((byte) (published ? 1 : 0));
        dest.writeTypedList(contacts);
        dest.writeTypedList(groups);
        dest.writeTypedList(attachments);
        dest.writeInt(selectedIndex);
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeInt(delay);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
