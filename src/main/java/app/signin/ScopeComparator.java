/*
 * Comparator that orders Scope objects by the natural string order of their scope URIs, shared
 * through a single INSTANCE. Arguments that are not Scope objects fail the cast.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope otherScope = (Scope) obj2;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.getScopeUri().compareTo(otherScope.getScopeUri());
    }
}
