/*
 * Fetches the user's coupons and redeems a coupon code through the SOA JSON service. Each call
 * puts an action and the partner name into params. postJsonWithHead then takes the action out of
 * params and posts the rest, with a client-type head, to baseUrl plus the action. The reply's
 * ResponseStatus becomes the result's header before any field is read.
 */
package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CouponModel;
import com.zt.base.utils.JsonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class CouponAPI extends CtripBaseAPI {

    /**
     * The user's coupons usable for an order type.
     */
    public ApiReturnValue<ArrayList<CouponModel>> getCouponList(String orderType) throws AppException {
        ApiReturnValue<ArrayList<CouponModel>> result = new ApiReturnValue<>();
        params.put("action", "GetCouponList");
        params.put("orderType", orderType);
        params.put("partnerName", Config.PARTNER);
        JSONObject jsonObject = postJsonWithHead();
        // A null reply returns a result with nothing set, not even the header.
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            JSONArray array = jsonObject.optJSONArray("coupons");
            // The list is parsed only when result.isOk() holds after the header is set and the
            // coupons array exists; otherwise the return value stays unset rather than becoming an
            // empty list.
            if (result.isOk() && array != null) {
                result.setReturnValue((ArrayList<CouponModel>) JsonTools.getBeanList(array.toString(), CouponModel.class));
            }
        }
        return result;
    }

    /**
     * Exchanges a coupon code; the reply's message is returned.
     */
    public ApiReturnValue<String> exchangeCoupon(String couponCode) throws AppException {
        ApiReturnValue<String> result = new ApiReturnValue<>();
        params.put("action", "ExchangeCoupon");
        params.put("couponCode", couponCode);
        params.put("partnerName", Config.PARTNER);
        JSONObject jsonObject = postJsonWithHead();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            // Message and return value both take resultMessage, so either gives the same text; a
            // missing key gives an empty string through optString.
            result.setMessage(jsonObject.optString("resultMessage"));
            result.setReturnValue(jsonObject.optString("resultMessage"));
        }
        return result;
    }
}
