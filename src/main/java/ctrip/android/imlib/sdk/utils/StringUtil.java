package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String helpers of the chat SDK.
 */
public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Also treats the text "null" (as written by JSON and string concatenation) as empty.
     */
    public static boolean isEmptyInNull(String value) {
        return isEmpty(value) || "null".equalsIgnoreCase(value.trim());
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equalsIgnoreCase(b);
    }

    public static String toLowerCase(String value) {
        return value == null ? null : value.toLowerCase(Locale.US);
    }

    public static long toLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isUrl(String value) {
        if (isEmpty(value)) {
            return false;
        }
        String lower = value.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Masks a user id for display: the first and last characters stay, the middle is replaced by "****".
     */
    public static String encryptUID(String uid) {
        if (isEmpty(uid)) {
            return "";
        }
        if (uid.length() <= 2) {
            return uid;
        }
        return uid.charAt(0) + "****" + uid.charAt(uid.length() - 1);
    }
}
