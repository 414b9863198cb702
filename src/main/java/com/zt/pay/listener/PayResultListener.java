package com.zt.pay.listener;

/**
 * Result of a payment started through the pay center.
 */
public interface PayResultListener {
    void onFailed(int resultCode, String msg, int businessResultCode);

    void onSuccess();
}
