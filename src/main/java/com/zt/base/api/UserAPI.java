/*
 * Builds the user-service requests for contact validation, account binding, common passengers and
 * login codes, and turns each JSON reply into an ApiReturnValue. Most methods follow one sequence:
 * put an "action" name and their arguments into the params map, post with postJsonWithHead or
 * postJsonFunction, then store the reply's ResponseStatus as the header. When the header reports
 * success, the server's resultCode and resultMessage are copied through; otherwise the code is
 * forced to -1. ValidateContact is different: it points baseUrl at another service path and judges
 * success from the parsed model's Ack instead.
 */
package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.BaseApplication;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.ValidateContactModel;
import com.zt.base.model.ValidateResponseModel;
import com.zt.base.utils.AES;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAPI extends CtripBaseAPI {

    /**
     * 校验订单联系人
     *
     * @param validateContactModel 联系人信息
     * @return
     * @throws AppException
     */
    public ApiReturnValue<ValidateResponseModel> ValidateContact(ValidateContactModel validateContactModel) throws AppException {
        ApiReturnValue<ValidateResponseModel> apiReturnValue = new ApiReturnValue<>();
        // baseUrl is assigned here, not declared, so the new path stays on this instance for any
        // later call that reads it.
        baseUrl = ctripHost + "/restapi/soa2/10103/json/";
        params.put("action", "MultipleValidateContact");
        JSONObject jsonObject;
        try {
            // The whole model is serialized to JSON only so that one member can be lifted out of
            // it below.
            jsonObject = new JSONObject(JsonTools.getJsonString(validateContactModel));
        } catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }
        // Only validateContactRequestTypes is sent, under the capitalized key
        // ValidateContactRequestTypes; the model's other fields are dropped.
        params.put("ValidateContactRequestTypes", jsonObject.opt("validateContactRequestTypes"));

        JSONObject result = postJsonFunction();
        ValidateResponseModel validateResponses;
        try {
            // A reply that cannot be mapped onto ValidateResponseModel is rethrown through
            // AppException.json rather than returned.
            validateResponses = JsonTools.getBean(result.toString(), ValidateResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        // The Ack is compared case-sensitively with "Success". Any other Ack string gives code -1,
        // but the parsed model is attached in both cases so callers can read its details.
        if (validateResponses.getResponseStatus().getAck().equals("Success")) {
            apiReturnValue.setCode(1);

        } else {
            apiReturnValue.setCode(-1);
        }
        apiReturnValue.setReturnValue(validateResponses);
        return apiReturnValue;
    }

    /**
     * 绑定手机号
     *
     * @param userMobile 用户输入的手机号码
     * @throws AppException
     */
    public ApiReturnValue<String> AccountBind(String userMobile) throws AppException {
        ApiReturnValue<String> apiReturnValue = null;
        // Any exception during encryption, posting or parsing is caught below, and the method then
        // returns null instead of throwing, despite its throws clause. Callers must check for
        // null.
        try {
            apiReturnValue = new ApiReturnValue<String>();
            // The number is AES-encrypted before it goes into params; only the encrypted form is
            // put in the request.
            String userMobile_temp = AES.encrypt(userMobile);
            params.put("action", "AccountBindV1");
            params.put("mobile", userMobile_temp);
            JSONObject jsonObject = postJsonWithHead();
            // When the post helper returns null, the new ApiReturnValue is returned without any
            // field being set here.
            if (jsonObject != null) {
                apiReturnValue.setHeader(jsonObject.optJSONObject("ResponseStatus"));
                // isOk reads the header stored on the line above, so setHeader must come first.
                // Only after that are resultCode and resultMessage copied.
                if (apiReturnValue.isOk()) {
                    apiReturnValue.setCode(jsonObject.optInt("resultCode"));
                    apiReturnValue.setMessage(jsonObject.optString("resultMessage"));
                } else {
                    apiReturnValue.setCode(-1);
                }
            }
        } catch (Exception e) {
            apiReturnValue = null;
            e.printStackTrace();
        }
        return apiReturnValue;
    }

    /**
     * 获得常用旅客列表
     *
     * @return
     * @throws AppException
     */
    public ApiReturnValue<ArrayList<PassengerModel>> getCommonPassengerV1(String source) throws AppException {
        ApiReturnValue<ArrayList<PassengerModel>> apiReturnValue = new ApiReturnValue<>();
        params.put("action", "GetCommonPassengerV1");
        // A null or empty source leaves the key out of the request entirely.
        if (StringUtil.strIsNotEmpty(source)) {
            params.put("source", source);
        }
        JSONObject jsonObject = postJsonWithHead();
        if (jsonObject != null) {
            apiReturnValue.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (apiReturnValue.isOk()) {
                apiReturnValue.setCode(jsonObject.optInt("resultCode"));
                String message = jsonObject.optString("resultMessage");
                JSONArray commonPassenger = jsonObject.optJSONArray("commonPassengers");
                // A reply without commonPassengers never calls setReturnValue, even when the code
                // is a success, so callers must cope with a missing list.
                if (commonPassenger != null) {
                    apiReturnValue.setReturnValue((ArrayList<PassengerModel>) JsonTools.getBeanList(commonPassenger
                            .toString(), PassengerModel.class));
                }
                apiReturnValue.setMessage(message);
            } else {
                apiReturnValue.setCode(-1);
            }
        }
        return apiReturnValue;
    }

    /**
     * 保存常用旅客
     *
     * @param passengerModel 常用旅客实体类
     * @return
     * @throws AppException
     */
    public ApiReturnValue<String> saveCommonPassengerV1(PassengerModel passengerModel) throws AppException {
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        params.put("action", "SaveCommonPassengerV1");
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty ID is sent as an empty string rather than left out, so the
            // passengerID key is always present.
            jsonObject.put("passengerID", StringUtil.strIsEmpty(passengerModel.getPassengerID()) ? "" : passengerModel
                    .getPassengerID());
            // The remaining fields are put as they are. With org.json, putting a null value
            // removes the key, so unset fields are simply absent from commonPassengerInfo.
            jsonObject.put("passengerType", passengerModel.getPassengerType());
            jsonObject.put("passengerName", passengerModel.getPassengerName());
            jsonObject.put("passengerENFirstName", passengerModel.getPassengerENFirstName());
            jsonObject.put("passengerENLastName", passengerModel.getPassengerENLastName());
            jsonObject.put("passportType", passengerModel.getPassportType());
            jsonObject.put("passportCode", passengerModel.getPassportCode());
            jsonObject.put("passengerBirth", passengerModel.getPassengerBirth());
            jsonObject.put("mobile", passengerModel.getMobile());
            jsonObject.put("gender", passengerModel.getGender());
            jsonObject.put("nationality", passengerModel.getNationality());
            jsonObject.put("cardTimeLimit", passengerModel.getCardTimeLimit());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("commonPassengerInfo", jsonObject);
        JSONObject result = postJsonWithHead();
        if (result != null) {
            apiReturnValue.setHeader(result.optJSONObject("ResponseStatus"));
            if (apiReturnValue.isOk()) {
                apiReturnValue.setCode(result.optInt("resultCode"));
                apiReturnValue.setMessage(result.optString("resultMessage"));
                // optString yields an empty string when the reply has no passengerId.
                apiReturnValue.setReturnValue(result.optString("passengerId"));
            } else {
                apiReturnValue.setCode(-1);
            }
        }
        return apiReturnValue;
    }

    /**
     * 删除常用旅客
     *
     * @param passengerID
     * @return
     * @throws AppException
     */
    public ApiReturnValue<String> deleteCommonPassengerV1(String passengerID, String passportType)
            throws AppException {

        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        params.put("action", "DeleteCommonPassengerV1");
        // Callers must supply both the ID and the passportType.
        params.put("passengerID", passengerID);
        params.put("passportType", passportType);
        JSONObject jsonObject = postJsonWithHead();
        if (jsonObject != null) {
            apiReturnValue.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (apiReturnValue.isOk()) {
                apiReturnValue.setCode(jsonObject.optInt("resultCode"));
                apiReturnValue.setMessage(jsonObject.optString("resultMessage"));
            } else {
                apiReturnValue.setCode(-1);
            }
        }
        return apiReturnValue;
    }

    /**
     * 发送登录验证码
     *
     * @param userMobile 用户手机号
     * @return
     * @throws AppException
     */
    public ApiReturnValue<String> sendLoginCode(String userMobile) throws AppException {
        // Delegates with type 0, which the overload sends inside extendInfo.
        return sendLoginCode(userMobile, 0);
    }

    /**
     * 发送登录验证码
     *
     * @param userMobile 用户手机号
     * @return
     * @throws AppException
     */
    public ApiReturnValue<String> sendLoginCode(String userMobile, int type) throws AppException {

        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        params.put("action", "SendLoginCode");
        params.put("userMobile", userMobile);
        // The request also carries the configured partner name and the channel read from the
        // application context, so BaseApplication must already hold a context.
        params.put("partnerName", Config.PARTNER);
        params.put("channel", AppUtil.getUMChannel(BaseApplication.getContext()));
        JSONObject jsonObject = new JSONObject();
        try {
            // type is nested in extendInfo rather than sent as a top-level param. If building it
            // fails, the error is ignored and an empty extendInfo is sent.
            jsonObject.put("type", type);
        } catch (Exception e) {
        }
        params.put("extendInfo", jsonObject);
        // This posts through postJsonFunction(true) rather than postJsonWithHead, which the other
        // header-checked methods use.
        JSONObject jsonObject1 = postJsonFunction(true);
        if (jsonObject1 != null) {
            apiReturnValue.setHeader(jsonObject1.optJSONObject("ResponseStatus"));
            if (apiReturnValue.isOk()) {
                apiReturnValue.setCode(jsonObject1.optInt("resultCode"));
                apiReturnValue.setMessage(jsonObject1.optString("resultMessage"));
                // On success the return value is the empty string; the only information is in the
                // code and message.
                apiReturnValue.setReturnValue("");
            } else {
                apiReturnValue.setCode(-1);
            }
        }
        return apiReturnValue;
    }

}
