package com.zt.base.login;

import android.app.Activity;

import com.zt.base.login.callback.SimLoginCallback;
import com.zt.base.login.callback.SimLoginPhoneInfoCallback;

/**
 * One-key login with the phone's own number (the SIM): the carrier's sign-in service reads the number and signs the
 * user in without a code. That service (its SDK) is not part of this build, so it is never available here: asking
 * for the number fails and a one-key login fails with {@link #ERROR_NOT_AVAILABLE}; the login page then falls back
 * to the SMS code login.
 */
public class ZTSimLoginManager {

    public static final int ERROR_NOT_AVAILABLE = -1;

    public static void getSimLoginPhoneInfo(Activity activity, SimLoginPhoneInfoCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public static void oneKeyLogin(Activity activity, SimLoginCallback callback) {
        if (callback != null) {
            callback.onFailed(ERROR_NOT_AVAILABLE, null);
        }
    }
}
