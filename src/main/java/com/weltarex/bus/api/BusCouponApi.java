/*
 * Wraps the coupon calls of the bus API behind ApiReturnValue results. Each method assigns the
 * inherited url field and adds request values to the inherited params map, then posts through
 * postJsonWithHead. It copies the response's code and message through org.json's opt accessors, so
 * a missing code reads as 0 and a missing message as an empty string. The "return" field is then
 * mapped into model beans through JsonTools. The available-coupon, all-coupon and privilege calls
 * fall back to an empty list or a default-constructed model.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.model.BusCouponModel;
import com.weltarex.bus.model.BusOtherCouponWrapp;
import com.weltarex.bus.model.CouponTipModel;
import com.weltarex.bus.model.SendCouponResultModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汽车票优惠券相关接口
 */
public class BusCouponApi extends BaseBusAPI {

    /**
     * 获取可用的代金券列表
     *
     * @param useCouponClientType
     */
    public ApiReturnValue<ArrayList<BusCouponModel>> getAvailableCouponList(String useCouponClientType)
            throws AppException {
        ApiReturnValue<ArrayList<BusCouponModel>> result = new ApiReturnValue<ArrayList<BusCouponModel>>();

        // The endpoint and gateway method name travel in the url query string. The client type and
        // a fixed ref value go in params.
        url = "https://gateway.bus-service.example/index.php?param=/api/home&method=user.getAvailableCouponList";
        params.put("useCouponClientType", useCouponClientType);
        params.put("ref", "ctrip.h5");
        JSONObject json = postJsonWithHead();
        result.setCode(json.optInt("code"));
        result.setMessage(json.optString("message"));
        // optJSONArray yields null both when "return" is missing and when it holds a non-array
        // value. Either case keeps the empty list created next, so the result is never null.
        JSONArray array = json.optJSONArray("return");
        ArrayList<BusCouponModel> list = new ArrayList<BusCouponModel>();
        if (array != null) {
            // Logs the raw array text at error level before it is converted.
            SYLog.error(array.toString());
            // getBeanList re-reads the array's JSON text as BusCouponModel beans. The cast needs
            // the returned List to be an ArrayList at runtime.
            list = (ArrayList<BusCouponModel>) JsonTools.getBeanList(array.toString(), BusCouponModel.class);
        }
        result.setReturnValue(list);

        return result;
    }

    /**
     * 获取所有代金券列表 包含了 乘客代金券 和 常乘卡 两种类型
     * pageIndex 和 size 未使用
     */
    public ApiReturnValue<BusOtherCouponWrapp> getAllCouponList(int pageIndex, int size)
            throws AppException {
        ApiReturnValue<BusOtherCouponWrapp> result = new ApiReturnValue<BusOtherCouponWrapp>();

        url = "https://gateway.bus-service.example/index.php?param=/api/home&method=user.getAllCouponList";
        // CouponStatus is always sent as "0". pageIndex and size never reach params, so paging has
        // no effect on the request.
        params.put("CouponStatus", "0");
        JSONObject json = postJsonWithHead();
        result.setCode(json.optInt("code"));
        result.setMessage(json.optString("message"));
        JSONObject object = json.optJSONObject("return");
        // A missing or non-object "return" leaves this default wrapper in place, so callers get a
        // non-null value even when the code reports failure.
        BusOtherCouponWrapp list = new BusOtherCouponWrapp();
        if (object != null)
            list = JsonTools.getBean(object.toString(), BusOtherCouponWrapp.class);

        result.setReturnValue(list);

        return result;
    }

    /**
     * 获取优惠提醒模型
     *
     * @param pageSource 访问来源
     */
    public ApiReturnValue<CouponTipModel> getTicketPrivilege(String pageSource) throws AppException {

        ApiReturnValue<CouponTipModel> result = new ApiReturnValue<CouponTipModel>();
        // This call and the send call go to the buscommon endpoint rather than the bus gateway,
        // and send a different ref value from the available-coupon list.
        url = "https://m.travel-service.example/restapi/buscommon/index.php?param=/api/home&method=product.ticketPrivilege";
        params.put("ref", "weltarex.app");
        params.put("pageSource", pageSource);
        JSONObject json = postJsonWithHead();
        result.setCode(json.optInt("code"));
        result.setMessage(json.optString("message"));
        JSONObject object = json.optJSONObject("return");
        CouponTipModel mode = new CouponTipModel();
        if (object != null)
            mode = JsonTools.getBean(object.toString(), CouponTipModel.class);
        result.setReturnValue(mode);
        return result;
    }

    /**
     * 发送代金券接口
     *
     * @param couponCode 代金券码
     * @param sendType 发送的类型，为空时不传
     */
    public ApiReturnValue<ArrayList<SendCouponResultModel>> sendTicketPrivilegeCoupon(String couponCode, String sendType)
        throws AppException {
        ApiReturnValue<ArrayList<SendCouponResultModel>> result = new ApiReturnValue<ArrayList<SendCouponResultModel>>();
        url = "https://m.travel-service.example/restapi/buscommon/index.php?param=/api/home&method=product.ticketPrivilegeSendCoupon";
        params.put("couponCode", couponCode);
        params.put("ref", "weltarex.app");
        // sendType is added only when it is non-empty. A null or empty value leaves the key out
        // rather than sending a blank.
        if (StringUtil.strIsNotEmpty(sendType))
            params.put("sendType", sendType);
        JSONObject json = postJsonWithHead();
        result.setCode(json.optInt("code"));
        result.setMessage(json.optString("message"));
        JSONArray object = json.optJSONArray("return");
        // No return value is set when "return" is missing or not an array, unlike the other
        // coupon calls, which fall back to an empty default.
        if (object != null)
            result.setReturnValue((ArrayList<SendCouponResultModel>) JsonTools
                    .getBeanList(object.toString(), SendCouponResultModel.class));
        return result;

    }

}
