/*
 * Result holder pairing a Google sign-in account with its status, exposed only through getters;
 * getStatus fulfils the Result interface.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements Result {

    private GoogleSignInAccount account;
    private Status status;

    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override // com.google.android.gms.common.api.Result
    public Status getStatus() {
        return this.status;
    }

}
