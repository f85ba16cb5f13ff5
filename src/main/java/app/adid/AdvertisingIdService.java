/*
 * Contract for the advertising-ID binder service: read the current ID, and set the
 * limit-ad-tracking flag and get a boolean result back.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean setLimitAdTracking(boolean flag) throws RemoteException;
}
