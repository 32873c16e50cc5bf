/*
 * Rebuilds a j_2 from a parcel with one PendingIntent field. It reads field headers until the
 * parcel reaches the end position from b_2.N, keeps field 1 and passes each other header to b_2.M,
 * then calls b_2.v before constructing.
 */
package app.auth2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import dh.b_2;

import app.auth2.j_2;

public final class ResolutionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.N(parcel);
        // Stays null when the parcel has no field 1, and j_2 is then built with null.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.E(parcel);
            if (b_2.w(header) != 1) {
                b_2.M(parcel, header);
            } else {
                pendingIntent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
            }
        }
        b_2.v(parcel, end);
        return new j_2(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new j_2[i];
    }
}
