package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dh.b_2.N(parcel);
        String accountName = null;
        int versionCode = 0;
        int type = 0;
        Account account = null;
        // Fields may come in any order, and unknown numbers are skipped. An absent field stays 0
        // or null.
        while (parcel.dataPosition() < end) {
            int header = dh.b_2.E(parcel);
            switch (dh.b_2.w(header)) {
                case 1:
                    versionCode = dh.b_2.G(parcel, header);
                    break;
                case 2:
                    type = dh.b_2.G(parcel, header);
                    break;
                case 3:
                    accountName = dh.b_2.q(parcel, header);
                    break;
                case 4:
                    account = dh.b_2.p(parcel, header, Account.CREATOR);
                    break;
                default:
                    dh.b_2.M(parcel, header);
                    break;
            }
        }
        dh.b_2.v(parcel, end);
        // A null account with a name lets the AccountRequest constructor rebuild the Account.
        return new AccountRequest(versionCode, type, accountName, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
