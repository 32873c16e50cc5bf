package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AccountRequest extends dh.a_2 {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    final int versionCode;
    int type;
    @Deprecated String accountName;
    Account account;

    AccountRequest(int versionCode, int type, String accountName, Account account) {
        this.versionCode = versionCode;
        this.type = type;
        this.accountName = accountName;
        // An account given directly wins over the name. Only a null account with a non-empty name
        // is rebuilt as a "com.google" account.
        if (account == null && !TextUtils.isEmpty(accountName)) {
            this.account = new Account(accountName, "com.google");
        } else {
            this.account = account;
        }
    }

    /**
     * Field numbers 1 to 4 must match the cases read in AccountRequestCreator.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = dh.c_2.a(parcel);
        dh.c_2.u(parcel, 1, this.versionCode);
        dh.c_2.u(parcel, 2, this.type);
        dh.c_2.F(parcel, 3, this.accountName, false);
        dh.c_2.D(parcel, 4, this.account, flags, false);
        dh.c_2.b(parcel, headerPosition);
    }
}
