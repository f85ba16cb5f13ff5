package app.adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base of a service that is its own interface, so an in-process caller gets it back as is.
 */
public abstract class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        // Returning itself is what lets an in-process caller get the object back instead of a
        // proxy.
        return this;
    }
}
