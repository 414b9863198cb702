/*
 * Sends payment-return notices and reads train-related lookup data: pay types from local config,
 * and nearby ticket outlets from a map POI search. Both network methods set the inherited url, and
 * params for the POST, before calling the inherited postFunction or getFunction, so those fields
 * must be filled before the call.
 */
package com.zt.train.api;

import com.zt.base.AppException;
import com.zt.base.api.BaseAPI;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PayTypeModel;
import com.zt.base.model.train.TicketAgencyModel;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.Md5Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainMiscApi extends BaseAPI {

    public ApiReturnValue<String> postPayReturn(String orderNumber,
                                                String totalFee, String payStatus) {
        ApiReturnValue<String> returnValue = new ApiReturnValue<String>();
        try {
            url = payUrl + "payment/return_mobile.html";
            // The signed string is orderNumber|payStatus|totalFee|n. Here n is one more than the
            // index of the first 'A' in the upper-cased MD5 of orderNumber: with 'A' at index 3, n
            // is 4; with no 'A', indexOf gives -1 and n is 0.
            String SetEnr = String.format("%s|%s|%s|%s", orderNumber, payStatus,
                    totalFee,
                    Md5Util.md5(orderNumber).toUpperCase().indexOf("A") + 1);
            // The hmac parameter is the MD5 of the joined string, not the string itself.
            SetEnr = Md5Util.md5(SetEnr);
            params.put("orderNumber", orderNumber);
            params.put("totalFee", totalFee);
            params.put("payStatus", payStatus);
            params.put("hmac", SetEnr);
            // Any exception from signing or posting is dropped here, and the caller gets the same
            // new ApiReturnValue either way.
            postFunction();
        } catch (Exception e) {
        }
        return returnValue;
    }

    public ArrayList<PayTypeModel> getPayTypes(boolean isPlus) {
        ArrayList<PayTypeModel> list = new ArrayList<>();
        // isPlus picks which config entry holds the JSON list of pay types; the parsed list
        // replaces the empty one built on the line above.
        String key = isPlus ? "psPayTypeV1" : "dgPayTypeV1";
        list = (ArrayList<PayTypeModel>) JsonTools.getBeanList(ZTConfig.getString(key, ""), PayTypeModel.class);
        return list;
    }

    // ----------车票代拿点相关---------------------------------------

    /**
     * 查询固定坐标附近最近的10个售票点（传入的经纬度未使用）
     */
    public ApiReturnValue<ArrayList<TicketAgencyModel>> getNearbyTicketAgencies(double latitude, double longitude) throws AppException {
        url = "http://apis.map.qq.com/lbscloud/v1/poi/search?boundary=nearby(31.222433,121.350349,5000)" +
                "&orderby=distance(31.222433,121.350349)&poi_table=ticket_outlets&page_size=10&page_index=1" +
                "&key=YOUR_QQ_MAP_KEY&output=jsonp&_=1455693587146&callback=jsonp1";
        ApiReturnValue<ArrayList<TicketAgencyModel>> value = new ApiReturnValue<>();
        // status and message map onto the return code and message, and a missing data array yields
        // a null list rather than an empty one.
        JSONObject jsonObject = getFunction();
        value.setCode(jsonObject.optInt("status"));
        value.setMessage(jsonObject.optString("message"));
        final JSONArray jsonArray = jsonObject.optJSONArray("data");
        value.setReturnValue(jsonArray != null ? (ArrayList<TicketAgencyModel>) JsonTools.getBeanList(jsonArray.toString(), TicketAgencyModel.class) : null);
        return value;

    }
}
