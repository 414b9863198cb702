package com.zt.base.utils;

/**
 * Signatures and device tokens of the anti-fraud security SDK, which the server checks. That SDK is not part of this
 * build, so no signature or token can be made: every request reports onFail, and the plain token is empty.
 */
public class BeatNewSecurityUtil {

    public interface SignResultCallback {
        void onResult(String result);

        void onFail();
    }

    /** Signs the given keys of the JSON text data. */
    public static void callSign(String data, org.json.JSONArray keys, SignResultCallback callback) {
        fail(callback);
    }

    public static void callStrongSign(String data, org.json.JSONArray keys, SignResultCallback callback) {
        fail(callback);
    }

    public static void callSimpleSign(String data, SignResultCallback callback) {
        fail(callback);
    }

    public static void getBNToken(SignResultCallback callback) {
        fail(callback);
    }

    public static void getBNToken2(SignResultCallback callback) {
        fail(callback);
    }

    public static String getBNToken2() {
        return "";
    }

    private static void fail(SignResultCallback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
