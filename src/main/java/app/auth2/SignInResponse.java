/*
 * Immutable parcelable value holding three string ids, a list of scope strings, a
 * GoogleSignInAccount and a PendingIntent. equals and hashCode both cover all six fields through
 * q_2. writeToParcel writes the fields as numbered entries 1 to 6 between the position from c_2.a
 * and the closing c_2.b call, and CREATOR, a p_2, serves the reading side.
 */
package app.auth2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.common.internal.s_2;

import java.util.List;

import dh.a_2;
import dh.c_2;

import app.auth2.p_2;

public final class SignInResponse extends a_2 {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new p_2();
    private final String primaryId;
    private final String secondaryId;
    private final String tertiaryId;
    private final List scopes;

    private final PendingIntent pendingIntent;
    private final GoogleSignInAccount account;

    public SignInResponse(String primaryId, String secondaryId,
                          String tertiaryId, List<String> scopes, GoogleSignInAccount account, PendingIntent pendingIntent) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        // The scope list passes through s_2.m before it is stored, and getScopes returns whatever
        // that call produced.
        this.scopes = s_2.m(scopes);
        this.pendingIntent = pendingIntent;
        this.account = account;
    }

    public String getSecondaryId() {
        return this.secondaryId;
    }

    public List<String> getScopes() {
        return this.scopes;
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    /**
     * Null or any object that is not a SignInResponse is unequal; otherwise the six fields are
     * compared in pairs with q_2.b.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof SignInResponse)) {
            return false;
        }
        SignInResponse signInResponse = (SignInResponse) obj;

        return (q_2.b(primaryId, signInResponse.primaryId)) && (
                q_2.b(secondaryId, signInResponse.secondaryId)) && (
                q_2.b(tertiaryId, signInResponse.tertiaryId)) &&
                q_2.b(scopes, signInResponse.scopes) &&
                q_2.b(pendingIntent, signInResponse.pendingIntent) &&
                q_2.b(account, signInResponse.account);
    }

    public String getPrimaryId() {
        return this.primaryId;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    /**
     * Takes the same six fields that equals compares.
     */
    public int hashCode() {
        return q_2.c(primaryId, secondaryId, tertiaryId,
                scopes, pendingIntent, account);
    }

    /**
     * Field numbers 1 to 6 are what a reader of this parcel depends on, so renumbering or reusing
     * them breaks reading older parcels back. The flags i are forwarded only to the nested account
     * and PendingIntent writes.
     */
    public void writeToParcel(Parcel parcel, int i) {
        int headerPosition = c_2.a(parcel);

        c_2.F(parcel, 1, getPrimaryId(), false);
        c_2.F(parcel, 2, getSecondaryId(), false);
        c_2.F(parcel, 3, this.tertiaryId, false);
        c_2.H(parcel, 4, getScopes(), false);
        c_2.D(parcel, 5, getAccount(), i, false);
        c_2.D(parcel, 6, getPendingIntent(), i, false);
        c_2.b(parcel, headerPosition);
    }
}
