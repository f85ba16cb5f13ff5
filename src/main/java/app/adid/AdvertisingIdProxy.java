/*
 * Client-side proxy for the remote IAdvertisingIdService interface, turning each method call into
 * one binder transaction. getAdvertisingId sends code 1 and reads a string back, and
 * setLimitAdTracking sends code 2 with a boolean and reads a boolean back. The base class builds
 * and recycles each request, and each method here recycles its reply once it has read it.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AdvertisingIdProxyBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        // The reply returned by the base class belongs to this method, so it is read first and
        // only then recycled.
        Parcel reply = transactAndReadReply(1, newRequestParcel());
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override
    public final boolean setLimitAdTracking(boolean flag) throws RemoteException {
        Parcel request = newRequestParcel();
        // The flag is written after the interface token that newRequestParcel already placed, so
        // the remote side sees the token first.
        ParcelCodec.writeBoolean(request, flag);
        Parcel reply = transactAndReadReply(2, request);
        boolean result = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
