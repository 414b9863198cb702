package com.zt.base.login.callback;

/**
 * Result of a login.
 */
public interface ZTLoginCallback {

    void onSuccess();

    void onFailed(int code, String message);
}
