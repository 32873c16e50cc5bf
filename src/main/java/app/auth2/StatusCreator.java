/*
 * Rebuilds an i_2 from a parcel of numbered fields. Field 1 is an m_2 read with m_2.CREATOR, field
 * 2 is a string from b_2.q and field 3 is an int from b_2.G, while any other id goes to b_2.M.
 * Absent fields stay null or 0.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import dh.b_2;

import app.auth2.i_2;
import app.auth2.m_2;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.N(parcel);
        int i = 0;
        m_2 data = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.E(parcel);
            int fieldId = b_2.w(header);
            if (fieldId == 1) {
                data = (m_2) b_2.p(parcel, header, m_2.CREATOR);
            } else if (fieldId == 2) {
                str = b_2.q(parcel, header);
            } else if (fieldId != 3) {
                b_2.M(parcel, header);
            } else {
                i = b_2.G(parcel, header);
            }
        }
        b_2.v(parcel, end);
        return new i_2(data, str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new i_2[i];
    }
}
