package com.zt.base.login.callback;

/**
 * Result of sending a login verification code.
 */
public interface ZTSendVerifyCodeResultCallback {

    void onResult(boolean success, String message);
}
