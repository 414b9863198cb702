/*
 * Converts strings to and from Base64 using android.util.Base64 in NO_WRAP mode, so no line breaks
 * are inserted, and reads Base64 values out of a parameter map. getDecodeStr checks the map and
 * key, then hands the stored value to decodeStr. Each method is replaced by a PatchDispatcher
 * target whenever one exists for its index.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import hotfix.patch.runtime.DispatchTarget;
import hotfix.patch.runtime.PatchDispatcher;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Pattern;

public class Base64Util {

    public static String decodeStr(String encodedStr) {
        DispatchTarget target = PatchDispatcher.getTarget("", 2);
        String result = null;
        if (target != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{encodedStr}, null);
        }
        // Any failure, including malformed Base64, is printed and leaves result null, so callers
        // get null instead of an exception.
        try {
            result = new String(Base64.decode(encodedStr, Base64.NO_WRAP), "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encodeStr(String encodedStr) {
        DispatchTarget target = PatchDispatcher.getTarget("", 4);
        String result = null;
        if (target != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{encodedStr}, null);
        }
        // Null or empty input returns null before any encoding. Non-empty input is turned into
        // bytes with the platform default charset of getBytes.
        if (TextUtils.isEmpty(encodedStr)) {
            return null;
        }
        try {
            result = new String(Base64.encode(encodedStr.getBytes(), Base64.NO_WRAP), "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDecodeStr(Map<String, String> paramMap, String key) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{paramMap, key}, null);
        }
        if (paramMap == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // A missing key returns null without decoding. A present key whose value is null is still
        // passed to decodeStr, where any exception is caught and the result stays null.
        if (!paramMap.containsKey(key)) {
            return null;
        }
        return decodeStr(paramMap.get(key));
    }

    public static boolean isBase64(String str) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return ((Boolean) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{str}, null)).booleanValue();
        }
        return Pattern.matches("", str);
    }
}
