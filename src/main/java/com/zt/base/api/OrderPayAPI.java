package com.zt.base.api;

import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PayTypeModel;
import com.zt.base.model.WeiXinPayMode;

import java.util.ArrayList;

/**
 * Stand-in for the payment service: payment is not part of this build, so no pay type is offered
 * and every payment call answers unpaid (code -1, message: the payment service is not available).
 */
public class OrderPayAPI extends CtripBaseAPI {

    public ArrayList<PayTypeModel> getTrainPayType(int index) {
        return new ArrayList<PayTypeModel>();
    }

    public ApiReturnValue<String> getAlilayInfo(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<String> getTenpayQQInfo(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<WeiXinPayMode> getWeixinPayInfo(String orderNumber, int serviceFeeFlag) {
        return unpaid();
    }

    public ApiReturnValue<String> GetGoodsId(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<String> getGoPayInfo(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<String> PaySubmitNotify(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<String> CheckPay(String orderNumber) {
        return unpaid();
    }

    public ApiReturnValue<String> PayResultNotify(String orderNumber, String payResult) {
        return unpaid();
    }

    static <T> ApiReturnValue<T> unpaid() {
        ApiReturnValue<T> value = new ApiReturnValue<T>();
        value.setCode(-1);
        value.setMessage("支付服务暂不可用");
        return value;
    }
}
