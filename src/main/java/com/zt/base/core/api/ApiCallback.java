package com.zt.base.core.api;

/**
 * Result of a ZTNetCore call: the response on success, else the error code and message.
 */
public abstract class ApiCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(int code, String message) {
    }
}
