/*
 * Converts a raw IBinder into an AdvertisingIdService. A null binder gives null, a binder in the
 * same process gives its own implementation, and any other binder is wrapped in an
 * AdvertisingIdProxy.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderStub implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Only an object that implements AdvertisingIdService is returned directly, so an
        // unrelated local interface still falls through to the proxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) localInterface;
        }
        return new AdvertisingIdProxy(iBinder);
    }
}
