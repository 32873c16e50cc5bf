/*
 * Holds a numeric channel id and a string resource id for its label, and lets Android pass it
 * between components as a Parcelable by writing and reading both ints in one fixed order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {

	private int id;
	private int labelRes;

	/**
	 * The code argument becomes the id that getId returns.
	 */
	public Channel(int code, int labelRes) {
		this.id = code;
		this.labelRes = labelRes;
	}

	/**
	 * Reads id then labelRes, the same order writeToParcel writes them, so the two must change
	 * together.
	 */
	protected Channel(Parcel in) {
		id = in.readInt();
		labelRes = in.readInt();
	}

	public static final Creator<Channel> CREATOR = new Creator<Channel>() {
		@Override
		public Channel createFromParcel(Parcel in) {
			return new Channel(in);
		}

		@Override
		public Channel[] newArray(int size) {
			return new Channel[size];
		}
	};

	public int getLabelRes() {
		return labelRes;
	}

	public int getId() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(id);
		parcel.writeInt(labelRes);
	}
}
