/*
 * Stand-in for the advertising-id service, an ad service that is not rebuilt here: a plain binder
 * that answers transaction 1 with the id it was given, and transaction 2 by taking the
 * limit-ad-tracking flag it is sent and answering with the flag it now holds, so that the app.adid
 * client can run against it.
 */
package adidservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final String advertisingId;
    private boolean limitAdTracking;

    public AdvertisingIdServiceStandIn(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(advertisingId);
        } else {
            limitAdTracking = data.readInt() != 0;
            reply.writeInt(limitAdTracking ? 1 : 0);
        }
        return true;
    }
}
