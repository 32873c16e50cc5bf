/*
 * Parcelable holding a version code and a list of items, written as fields 1 and 2 and read back
 * by ResultListCreator.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s_2;

import java.util.List;

public class ResultList extends dh.a_2 {
    public static final Parcelable.Creator<ResultList> CREATOR = new ResultListCreator();
    final int versionCode;
    final List items;

    /**
     * ResultListCreator passes a null list when field 2 is absent; the list goes through s_2.m
     * before it is stored.
     */
    ResultList(int versionCode, List list) {
        this.versionCode = versionCode;
        this.items = s_2.m(list);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = dh.c_2.a(parcel);
        dh.c_2.u(parcel, 1, this.versionCode);
        dh.c_2.J(parcel, 2, this.items, false);
        dh.c_2.b(parcel, headerPosition);
    }
}
