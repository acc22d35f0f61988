// Stand-in for RongCloud's parcel helper (io.rong.common.ParcelUtils).
package io.rong.common;

import android.os.Parcel;

/**
 * Strings travel after a 1/0 null flag.
 */
public class ParcelUtils {
    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeString(value);
        }
    }
}
