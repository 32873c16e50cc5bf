/*
 * Holds one contact's id, name, number, selection flag, photo URI and list of numbers as mutable
 * fields, and makes the whole object Parcelable so it can be passed through a Parcel. The
 * secondary constructor rebuilds an instance by reading the parcel in exactly the order
 * writeToParcel writes it.
 */
package app.contacts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MyContacts(
    var contactId: String? = null,
    var contactName: String? = null,
    var contactNumber: String? = null,
    var isSelected: Boolean = false,
    var photoUri: Uri? = null,
    var contactNumberList: ArrayList<String> = arrayListOf()
) : Parcelable {
    /**
     * Reads must keep the same order and types as writeToParcel, and a null number list comes back
     * as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readParcelable(MyContacts::class.java.classLoader),
        parcel.createStringArrayList() ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactId)
        parcel.writeString(contactName)
        parcel.writeString(contactNumber)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeParcelable(photoUri, flags)  // Write Uri as Parcelable
        parcel.writeStringList(contactNumberList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<MyContacts> {
        override fun createFromParcel(parcel: Parcel): MyContacts {
            return MyContacts(parcel)
        }

        override fun newArray(size: Int): Array<MyContacts?> {
            return arrayOfNulls(size)
        }
    }
}
