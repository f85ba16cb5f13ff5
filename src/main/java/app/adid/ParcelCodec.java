package app.adid;

import android.os.Parcel;

/**
 * Booleans travel in a parcel as the int 1 or 0.
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /**
     * Reader and writer must agree on this encoding and on the parcel order.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any non-zero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }
}
