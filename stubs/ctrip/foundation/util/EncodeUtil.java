// Stand-in for the foundation SDK's transport encoder: its cipher is not rebuilt, so Encode and Decode pass the bytes through unchanged (both ends of a run use this stand-in); GenCode makes a new client code.
package ctrip.foundation.util;

import android.content.Context;

import java.util.UUID;

public class EncodeUtil {
    /** Set where the hot-fix SDK verifies class loading; it never does here. */
    public static boolean classVerify;

    public static void setInfo(boolean debug, Context context) {
    }

    public static byte[] Encode(byte[] data) {
        return data;
    }

    public static byte[] Decode(byte[] data) {
        return data;
    }

    public static String GenCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
