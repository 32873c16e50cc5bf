/*
 * Carries a message text and three lists of integer ids for contacts, groups and lists, and makes
 * them Parcelable so they can be passed between Android components. The parcel constructor reads
 * the text and then the three lists in the exact order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageModel implements Parcelable {

	private String text;
	/**
	 * The lists start empty so the no-arg and parcel constructors leave them non-null; the
	 * four-argument constructor replaces them with whatever it is given.
	 */
	private ArrayList<Integer> contactIds = new ArrayList<>();
	private ArrayList<Integer> groupIds = new ArrayList<>();
	private ArrayList<Integer> listIds = new ArrayList<>();

	protected MessageModel(Parcel in) {
		text = in.readString();
		// readList appends into the existing list, which is why the fields are created up front.
		in.readList(contactIds, Integer.class.getClassLoader());
		in.readList(groupIds, Integer.class.getClassLoader());
		in.readList(listIds, Integer.class.getClassLoader());
	}

	/**
	 * Parameters come as listIds, contactIds, groupIds, unlike the contacts, groups, lists order
	 * used in the parcel.
	 */
	public MessageModel(String text, ArrayList<Integer> listIds, ArrayList<Integer> contactIds, ArrayList<Integer> groupIds) {
		this.text = text;
		this.listIds = listIds;
		this.contactIds = contactIds;
		this.groupIds = groupIds;
	}

	/**
	 * Leaves text null and all three lists empty.
	 */
	public MessageModel() {
	}

	public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
		@Override
		public MessageModel createFromParcel(Parcel in) {
			return new MessageModel(in);
		}

		@Override
		public MessageModel[] newArray(int size) {
			return new MessageModel[size];
		}
	};

	public String getText() {
		return text;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show in this model.
	 */
	public ArrayList<Integer> getContactIds() {
		return contactIds;
	}

	public ArrayList<Integer> getGroupIds() {
		return groupIds;
	}

	public ArrayList<Integer> getListIds() {
		return listIds;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeList(contactIds);
		dest.writeList(groupIds);
		dest.writeList(listIds);
	}
}
