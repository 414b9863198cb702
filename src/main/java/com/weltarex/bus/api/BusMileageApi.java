/*
 * Calls the mileage endpoint in three ways: reading the home-page mileage data with its coupon
 * list, giving mileage to a mobile number, and freezing mileage for a prepaid order. Each method
 * assigns a full url, adds any params to the inherited fields, calls postJsonWithHead, and copies
 * code and message into the ApiReturnValue. Only the read call returns data; the other two return
 * just the status fields.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.model.BusMileageModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车票里程
 */
public class BusMileageApi extends BaseBusAPI {
    /**
     * 获取首页车票里程数据
     */
    public ApiReturnValue<BusMileageModel> getClockMileage() throws AppException {
        // The method query parameter inside the url selects the server operation, so this read
        // adds no params of its own.
        url = "https://m.travel.example/restapi/buscommon/index.php?param=/api/home&method=product.getUserClockMileage";
        ApiReturnValue<BusMileageModel> apiReturnValue = new ApiReturnValue<>();
        JSONObject apijson = postJsonWithHead();
        apiReturnValue.setCode(apijson.optInt("code"));
        apiReturnValue.setMessage(apijson.optString("message"));

        JSONObject valueJson = apijson.optJSONObject("return");

        // The model starts empty, so callers get a non-null value even when "return" is missing.
        // It is replaced only when the response holds a "return" object.
        BusMileageModel busMileageModel = new BusMileageModel();
        if (apijson != null && valueJson != null) {
            busMileageModel = JsonTools.getBean(valueJson.toString(), BusMileageModel.class);

            // notes and couponList are read from the top level of the response, not from the
            // "return" object the bean was built from.
            busMileageModel.setNotes(apijson.optString("notes"));

            JSONArray  jsonArray = apijson.optJSONArray("couponList");
            BusMileageModel.CouponListBean couponListBean;
            ArrayList<BusMileageModel.CouponListBean> couponListBeanArrayList = new ArrayList<BusMileageModel.CouponListBean>();
            // A missing couponList gives a length of 0, so the model ends up with an empty list
            // rather than null.
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length ; i++) {
                couponListBean=new BusMileageModel.CouponListBean();
                // Any field missing from an element becomes an empty string through optString. For
                // example, the element {"couponCode":"A1"} gives code "A1" and an empty title,
                // description and date.
                couponListBean.setCouponCode(jsonArray.optJSONObject(i).optString("couponCode"));
                couponListBean.setCouponTitle(jsonArray.optJSONObject(i).optString("couponTitle"));
                couponListBean.setCouponDesc(jsonArray.optJSONObject(i).optString("couponDesc"));
                couponListBean.setCouponDate(jsonArray.optJSONObject(i).optString("couponDate"));
                couponListBeanArrayList.add(couponListBean);
            }

            busMileageModel.setCouponList(couponListBeanArrayList);
        }
        apiReturnValue.setReturnValue(busMileageModel);
        return apiReturnValue;
    }


    /**
     * 赠送车票里程
     */
    public ApiReturnValue<String> giveClockMileage(String mobile,String mileage) throws AppException {
        url = "https://m.travel.example/restapi/buscommon/index.php?param=/api/home&method=product.giveClockMileage";
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();

        params.put("mobile", mobile);//车主手机号码
        params.put("mileage", mileage);//车票里程数


        JSONObject apiJson = postJsonWithHead();

        // When the response is null, the header, code and message are not set on the result.
        if (apiJson != null) {
            apiReturnValue.setHeader(apiJson.optJSONObject("ResponseStatus"));
            apiReturnValue.setCode(apiJson.optInt("code"));
            apiReturnValue.setMessage(apiJson.optString("message"));
        }
        return apiReturnValue;
    }

    /**
     * 汽车票预付款--冻结里程
     */
    public ApiReturnValue<String> addClockMileage(String order_number) throws AppException {
        url = "https://m.travel.example/restapi/buscommon/index.php?param=/api/home&method=product.addClockMileage";
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        // The order number is the only param; it selects the order whose mileage is frozen.
        params.put("order_number", order_number);


        JSONObject apiJson = postJsonWithHead();

        // As in giveClockMileage, only the header and status fields are filled, and no return
        // value is set.
        if (apiJson != null) {
            apiReturnValue.setHeader(apiJson.optJSONObject("ResponseStatus"));
            apiReturnValue.setCode(apiJson.optInt("code"));
            apiReturnValue.setMessage(apiJson.optString("message"));
        }
        return apiReturnValue;
    }




}
