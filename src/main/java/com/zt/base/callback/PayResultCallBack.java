package com.zt.base.callback;

import com.zt.base.config.PayType;

/**
 * Result of a payment handed back by the pay channel: the channel and its raw result.
 */
public interface PayResultCallBack {
    void handlePayResult(PayType type, String result);
}
