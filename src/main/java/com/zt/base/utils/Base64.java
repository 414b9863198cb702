package com.zt.base.utils;

/**
 * Base64 text of bytes and back (no line breaks), over the platform codec.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static char[] encodeByte(byte[] data) {
        return encode(data).toCharArray();
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
