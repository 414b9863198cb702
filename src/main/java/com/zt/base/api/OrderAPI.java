package com.zt.base.api;

import com.zt.base.model.ApiReturnValue;

/**
 * Stand-in for the order payment notification: payment is not part of this build, so the order
 * stays unpaid (code -1).
 */
public class OrderAPI extends CtripBaseAPI {

    public ApiReturnValue<String> alipayPaymentNotify(String orderNumber, String totalFee, String payStatus) {
        return OrderPayAPI.unpaid();
    }
}
