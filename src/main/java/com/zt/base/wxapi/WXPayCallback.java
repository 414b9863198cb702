/*
 * Holds one process-wide payment listener in a static field; handleResult on any instance forwards
 * to it, and drops the result when none is set.
 */
package com.zt.base.wxapi;

import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;

/**
 * 微信支付完成回调
 */
public class WXPayCallback {

    private static PayResultCallBack payResultCallBack;

    public static void setPayResult(PayResultCallBack result) {
        payResultCallBack = result;
    }

    public void handleResult(PayType payType, String extra) {
        if (payResultCallBack != null) {
            payResultCallBack.handlePayResult(payType, extra);
        }
    }
}
