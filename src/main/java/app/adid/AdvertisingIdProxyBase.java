/*
 * Shared binder plumbing for the advertising-ID proxy. newRequestParcel starts each request with
 * the interface token, and transactAndReadReply sends it and hands back a reply that has been
 * checked for a remote exception. The request is always recycled here, and the reply is recycled
 * here only when the call fails.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdProxyBase implements IInterface {

    private final IBinder binder;

    private final String interfaceDescriptor;

    protected AdvertisingIdProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        // The token is always this fixed descriptor, whatever string the constructor is passed.
        this.interfaceDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.interfaceDescriptor);
        return request;
    }

    /**
     * On success the caller owns the returned reply and must recycle it. The request passed in is
     * recycled in every case by the finally block.
     */
    protected final Parcel transactAndReadReply(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply header, before the
            // caller reads the payload.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // On a failure the reply is recycled here, since the caller never receives it.
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
