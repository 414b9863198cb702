/*
 * Reads an order's current trip status and creates a share link once a check code is taken, each
 * by binding the "return" object to a model with JsonTools. Both methods set url, and where needed
 * params, on inherited fields, call postJsonWithHead, and copy code and message. Each leaves the
 * return value null when "return" is missing, empty or cannot be bound.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.model.BusOrderStatusModel;
import com.weltarex.bus.model.BusShareModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;

import org.json.JSONObject;

/**
 * *******************************************
 * <p>
 * 汽车票订单当前行程状态
 ********************************************
 */
public class BusOrderStatusApi extends BaseBusAPI {

    /**
     * 获取订单的当前行程状态
     */
    public ApiReturnValue<BusOrderStatusModel> getOrderTripStatus() throws AppException {
        // This method adds no params before the request.
        url = postJsonUrl + "order.getOrderTripStatus";
        ApiReturnValue<BusOrderStatusModel> apiReturnValue = new ApiReturnValue<>();

        JSONObject orderJson = postJsonWithHead();
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));


        Object valueJson = orderJson.opt("return");
        BusOrderStatusModel busOrderStatusModel = null;
        // opt can return a non-object value. An empty string is skipped by the equals check, while
        // a value such as [] reaches the cast, which throws, and the empty catch leaves the model
        // null.
        if (valueJson != null && !valueJson.equals("")) {
            SYLog.error("orderStatus... " + valueJson.toString());
            try {
                busOrderStatusModel = JsonTools.getBean(((JSONObject)valueJson).toString(), BusOrderStatusModel.class);
            } catch(Exception ex) {
            }
        }
        apiReturnValue.setReturnValue(busOrderStatusModel);

        return apiReturnValue;
    }

    /**
     * 领取验票码后产生链接
     */
    public ApiReturnValue<BusShareModel> generateCouponShareLink(String orderNumber) throws AppException {
        url = postJsonUrl + "product.generateCouponShareLink";
        ApiReturnValue<BusShareModel> apiReturnValue = new ApiReturnValue<>();

        // orderNumber selects the order whose share link is generated.
        params.put("orderNumber", orderNumber);

        JSONObject orderJson = postJsonWithHead();
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));


        Object valueJson = orderJson.opt("return");
        BusShareModel busShareModel = null;
        // This uses the same guard as the trip status call: a non-object "return" makes the cast
        // throw, and the empty catch leaves busShareModel null.
        if (valueJson != null && !valueJson.equals("")) {
            SYLog.error("getShareUrl... " + valueJson.toString());
            try {
                busShareModel = JsonTools.getBean(((JSONObject)valueJson).toString(), BusShareModel.class);
            } catch(Exception ex) {
            }
        }
        apiReturnValue.setReturnValue(busShareModel);

        return apiReturnValue;
    }

}
