/*
 * Calls four forwarding endpoints: the action list for a step, the account info and account note
 * for a site user, and the data stored for an order. Three of them share parseResponse, which maps
 * the result field onto one bean, while fetchBackInfo splits the result into several beans and raw
 * strings. Each method sets the inherited url and params before calling postJsonWithHead().
 */
package com.weltarex.bus.zl.api;

import com.weltarex.bus.zl.model.AccountModel;
import com.weltarex.bus.zl.model.InitialBusInfoModel;
import com.weltarex.bus.zl.model.ZLAccountInfoModel;
import com.weltarex.bus.zl.model.ZLAccountNoteModel;
import com.weltarex.bus.zl.model.ZLApiReturnValue;
import com.weltarex.bus.zl.model.ZLBackInfoModel;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.weltarex.bus.zl.model.ZLContactInfo;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZLInfoApi extends BaseBusAPI {

    private String resultKey = "result";
    private String dataKey = "data";

    private String actionUrl = "https://m.travel.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&action=czl/action";
    private String accountUrl = "https://m.travel.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&action=czl/account";
    private String noteUrl = "https://m.travel.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&action=czl/note";
    private String backInfoUrl = "https://m.travel.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&action=czl/getBackInfo";

    /**
     * Any non-empty result value is turned back into text and mapped onto cls, so an object or an
     * array alike reaches JsonTools; a missing value or "" leaves the value unset while code and
     * message are still copied.
     */
    private <T extends Object> ZLApiReturnValue<T> parseResponse(Class<T> cls, JSONObject
            json, String key) {
        ZLApiReturnValue<T> returnValue = new ZLApiReturnValue<T>();
        returnValue.setCode(json.optInt("code"));
        returnValue.setMessage(json.optString("message"));
        Object test = json.opt(key);
        if (test != null && !test.toString().isEmpty()) {
            T result = JsonTools.getBean(test.toString(), cls);
            returnValue.setReturnValue(result);
        }
        return returnValue;
    }

    public ZLApiReturnValue<ArrayList> fetchActions(
            String website,
            ZLBaseInfo baseInfo,
            String mainStep) throws AppException {
        url = actionUrl;
        params.put("website", website);
        params.put("mainStep", mainStep);
        // baseInfo is serialized whole here, whereas the account calls send only its website and
        // ctrip_id.
        params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        return parseResponse(ArrayList.class, postJsonWithHead(), resultKey);
    }

    public ZLApiReturnValue<ZLAccountInfoModel> fetchAccountInfo(
            ZLBaseInfo baseInfo) throws AppException {
        url = accountUrl;
        // baseInfo must not be null, since its getters are called directly.
        params.put("website", baseInfo.getWebsite());
        params.put("ctrip_id", baseInfo.getCtrip_id());
        return parseResponse(ZLAccountInfoModel.class, postJsonWithHead(), resultKey);
    }

    public ZLApiReturnValue<ZLAccountNoteModel> fetchAccountNote(
            ZLBaseInfo baseInfo) throws AppException {
        url = noteUrl;
        params.put("website", baseInfo.getWebsite());
        params.put("ctrip_id", baseInfo.getCtrip_id());
        return parseResponse(ZLAccountNoteModel.class, postJsonWithHead(), resultKey);
    }

    public ZLApiReturnValue<ZLBackInfoModel> fetchBackInfo(
            String orderNo) throws AppException {
        url = backInfoUrl;
        params.put("order_number", orderNo);
        JSONObject json = postJsonWithHead();
        ZLApiReturnValue<ZLBackInfoModel> returnValue = new ZLApiReturnValue<ZLBackInfoModel>();
        returnValue.setCode(json.optInt("code"));
        returnValue.setMessage(json.optString("message"));
        // The result is parsed again from its text, so it must be a JSON object; otherwise the
        // JSONException is printed and an empty model is still returned.
        Object test = json.opt(resultKey);
        if (test != null && !test.toString().isEmpty()) {
            ZLBackInfoModel backInfoModel = new ZLBackInfoModel();
            try {
                JSONObject accountJson = new JSONObject(test.toString());
                // optString returns a nested object's JSON text, which getBean maps onto the bean;
                // busLineInfo, vendorInfo and passengers are kept as raw strings, "" when absent.
                AccountModel accountModel = JsonTools.getBean(accountJson.optString("accountInfo"),
                        AccountModel.class);
                backInfoModel.setAccountInfo(accountModel);
                InitialBusInfoModel initialBusInfoModel = JsonTools.getBean
                        (accountJson.optString("initialBusInfo"), InitialBusInfoModel.class);
                backInfoModel.setInitialBusInfo(initialBusInfoModel);
                ZLContactInfo contactInfo = JsonTools.getBean(accountJson.optString
                        ("contactInfo"), ZLContactInfo.class);
                backInfoModel.setContactInfo(contactInfo);
                ZLBaseInfo baseInfo = JsonTools.getBean(accountJson.optString("baseInfo"),ZLBaseInfo.class);
                backInfoModel.setBaseInfo(baseInfo);
                backInfoModel.setBusLineInfo(accountJson.optString("busLineInfo"));
                backInfoModel.setVendorInfo(accountJson.optString("vendorInfo"));
                backInfoModel.setPassengers(accountJson.optString("passengers"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            returnValue.setReturnValue(backInfoModel);
        }
        return returnValue;
    }
}
