/*
 * Binder interface that requests install referrer data as a Bundle. Stub.asInterface returns the
 * local object when the binder's local interface implements this type, and otherwise wraps the
 * binder in Proxy. Proxy.getInstallReferrer sends the request Bundle through transact and reads a
 * Bundle from the reply.
 */
package app.referrer2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer.InstallReferrerProxy;
import com.google.android.a.b;
import com.google.android.a.c;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends b implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor string must match the remote service's interface name; a null binder
            // has already returned null before this lookup.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return (queryLocalInterface instanceof InstallReferrerService) ? (InstallReferrerService) queryLocalInterface : new Proxy(binder);
        }

        public static class Proxy extends InstallReferrerProxy implements InstallReferrerService {
            Proxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel newParcel = newParcel();

                c.b(newParcel, bundle);
                Parcel transact = transact(newParcel);

                Bundle bundle2 = (Bundle) c.a(transact, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read out of it.
                transact.recycle();
                return bundle2;
            }
        }
    }
}
