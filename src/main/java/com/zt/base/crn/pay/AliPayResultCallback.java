package com.zt.base.crn.pay;

/** An Alipay payment's outcome: 1 paid, -2 cancelled, -1 failed, with the pay SDK's message. */
public interface AliPayResultCallback {
    void handlePayResult(int code, String msg);
}
