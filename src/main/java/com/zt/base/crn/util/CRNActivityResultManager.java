package com.zt.base.crn.util;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Hands the results of screens that CRN plugins open back to the waiting call. registerResultCallback gives the
 * request code to start the screen with; the CRN page's onActivityResult hands the result here (RESULT_OK to
 * onResultOK, anything else to onResultCanceled). A CRN page opened with a callback id answers through
 * invokeCallback: its data arrives as the "callbackData" extra of an OK result.
 */
public class CRNActivityResultManager {

    public interface ResultCallback {
        void onResultOK(Intent data);

        void onResultCanceled();
    }

    private static final int FIRST_CODE = 0x5A00;
    private static final CRNActivityResultManager INSTANCE = new CRNActivityResultManager();

    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private int nextCode = FIRST_CODE;

    public static CRNActivityResultManager getInstance() {
        return INSTANCE;
    }

    public synchronized int registerResultCallback(ResultCallback callback) {
        int code = nextCode;
        nextCode = nextCode >= 0xFFFF ? FIRST_CODE : nextCode + 1;
        callbacks.put(code, callback);
        return code;
    }

    /** A result for one of the registered codes; false when the code is not one of them. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = take(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onResultOK(data == null ? new Intent() : data);
        } else {
            callback.onResultCanceled();
        }
        return true;
    }

    /** A page's answer to the call waiting under callbackId. */
    public void invokeCallback(int callbackId, com.alibaba.fastjson.JSONObject data) {
        ResultCallback callback = take(callbackId);
        if (callback != null) {
            callback.onResultOK(new Intent().putExtra("callbackData", data));
        }
    }

    private synchronized ResultCallback take(int code) {
        ResultCallback callback = callbacks.get(code);
        callbacks.remove(code);
        return callback;
    }
}
