/*
 * Rebuilds a Token from a parcel by reading field headers up to the end offset, storing fields 1
 * to 6 in locals and passing them to the Token constructor in field-id order.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dh.b_2.N(parcel);
        // Each field missing from the parcel keeps its 0 or null default.
        int versionCode = 0;
        int firstInt = 0;
        int secondInt = 0;
        // Field 2 is held in a long, unlike the other numeric fields.
        long id = 0;
        String secondString = null;
        // The two strings are declared in reverse order, but the constructor receives field 3
        // before field 6.
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int header = dh.b_2.E(parcel);
            switch (dh.b_2.w(header)) {
                case 1:
                    versionCode = dh.b_2.G(parcel, header);
                    break;
                case 2:
                    id = dh.b_2.I(parcel, header);
                    break;
                case 3:
                    firstString = dh.b_2.q(parcel, header);
                    break;
                case 4:
                    firstInt = dh.b_2.G(parcel, header);
                    break;
                case 5:
                    secondInt = dh.b_2.G(parcel, header);
                    break;
                case 6:
                    secondString = dh.b_2.q(parcel, header);
                    break;
                default:
                    dh.b_2.M(parcel, header);
                    break;
            }
        }
        dh.b_2.v(parcel, end);
        return new Token(versionCode, id, firstString, firstInt, secondInt, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Token[size];
    }
}
