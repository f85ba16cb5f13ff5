/*
 * Checks the advertising id binder pair. asInterface over a service object from another class
 * yields a proxy that forwards each call and its result. A null binder yields null, and a stub
 * attached under the service descriptor comes back as the very same object.
 */
package app.adid;

import adidservice.AdvertisingIdServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClientTest {
    @Test
    public void callerReadsIdAndFlagThroughTheProxy() throws Exception {
        AdvertisingIdService service = AdvertisingIdStub.asInterface(new AdvertisingIdServiceStandIn("id-123", true));
        assertTrue(service instanceof AdvertisingIdProxy);
        assertEquals("id-123", service.getAdvertisingId());
        // Opposite flags check that the boolean result travels back both ways, false then true.
        assertFalse(service.setLimitAdTracking(false));
        assertTrue(service.setLimitAdTracking(true));
    }

    @Test
    public void nullBinderGivesNullAndALocalServiceIsReturnedAsItIs() {
        assertNull(AdvertisingIdStub.asInterface(null));
        AdvertisingIdStub local = new AdvertisingIdStub() {
            @Override
            public String getAdvertisingId() {
                return "local";
            }

            @Override
            public boolean setLimitAdTracking(boolean flag) {
                return flag;
            }
        };
        // attachInterface registers the stub under the descriptor that the lookup asks for, so the
        // local object is found and no proxy is made.
        local.attachInterface(local, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        assertSame(local, AdvertisingIdStub.asInterface(local));
    }
}
