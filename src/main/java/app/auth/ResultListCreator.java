/*
 * Rebuilds a ResultList by reading field headers up to the end offset. Field 1 becomes the version
 * code and field 2 a list read with Token.CREATOR, and both are passed to the ResultList
 * constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dh.b_2.N(parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = dh.b_2.E(parcel);
            switch (dh.b_2.w(header)) {
                case 1:
                    versionCode = dh.b_2.G(parcel, header);
                    break;
                case 2:
                    arrayList = dh.b_2.u(parcel, header, Token.CREATOR);
                    break;
                // Any other field id is handed to dh.b_2.M, and no value is stored for it.
                default:
                    dh.b_2.M(parcel, header);
                    break;
            }
        }
        dh.b_2.v(parcel, end);
        return new ResultList(versionCode, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultList[size];
    }
}
