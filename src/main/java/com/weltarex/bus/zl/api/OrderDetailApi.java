/*
 * Fetches one order's details by its number and maps the "return" object of the response JSON onto
 * a BusOrderDetailModel, keeping the response code and message beside it.
 */
package com.weltarex.bus.zl.api;

import com.weltarex.bus.model.BusOrderDetailModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

public class OrderDetailApi extends BaseBusAPI {

    private String resultKey = "result";
    private String dataKey = "data";
    private String gatewayUrl = "http://gateway.coach.example/index.php?param=/api/home&v=1" +
            ".0&method=";

    /**
     * The value is set only when the key holds a JSON object with at least one field; otherwise it
     * stays unset while code and message are still copied, as 0 and "" when absent.
     */
    private <T extends Object> ApiReturnValue<T> parseResponse(Class<T> cls, JSONObject
            json, String key) {
        ApiReturnValue<T> returnValue = new ApiReturnValue<T>();
        returnValue.setCode(json.optInt("code"));
        returnValue.setMessage(json.optString("message"));
        JSONObject obj = json.optJSONObject(key);
        if (obj != null && obj.length() > 0) {
            T result = JsonTools.getBean(obj.toString(), cls);
            returnValue.setReturnValue(result);
        }
        return returnValue;
    }

    public ApiReturnValue<BusOrderDetailModel> fetchOrderDetail(
            String orderNo) throws AppException {
        // The method name follows "method=", so the query ends in method=front.orderDetail.
        url = gatewayUrl + "front.orderDetail";
        params.put("orderNumber", orderNo);
        return parseResponse(BusOrderDetailModel.class,
                postJsonWithHead(), "return");
    }

}
