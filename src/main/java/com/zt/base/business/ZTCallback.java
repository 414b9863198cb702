package com.zt.base.business;

/**
 * Result of a business call (rule script or server): onFinish when the call ends, then onSuccess
 * or onError.
 */
public interface ZTCallback<T> {

    void onSuccess(T data);

    void onError(TZError error);

    void onFinish();
}
