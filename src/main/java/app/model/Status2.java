/*
 * Pairs a status string with an int code and makes the pair Parcelable, writing the string first
 * and the int second and reading them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Status2 implements Parcelable {

	private String label;
	private int code;

	protected Status2(Parcel in) {
		label = in.readString();
		code = in.readInt();
	}

	/**
	 * In the DeliveryStatus constants, label gets the status string and code gets a string
	 * resource id.
	 */
	public Status2(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public static final Creator<Status2> CREATOR = new Creator<Status2>() {
		@Override
		public Status2 createFromParcel(Parcel in) {
			return new Status2(in);
		}

		@Override
		public Status2[] newArray(int size) {
			return new Status2[size];
		}
	};

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match the Parcel constructor, which reads label and then code.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(label);
		parcel.writeInt(code);
	}
}
