/*
 * Binder client for the install referrer service: newParcel starts a request that carries the
 * interface descriptor, and transact sends it as call code 1 and returns the reply.
 */
package app.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {

  private final IBinder binder;
  private final String descriptor;

  protected InstallReferrerProxy(IBinder iBinder) {
    this.binder = iBinder;
    this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
  }

  protected final Parcel newParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  /**
   * The request parcel is recycled in every case; the reply is recycled only if a RuntimeException
   * escapes, otherwise the caller owns it and must recycle it. readException rethrows any
   * exception written by the remote side.
   */
  protected final Parcel transact(Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(1, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }
}
