/*
 * Lazily created singleton offering named rule-engine operations: logging, payment, credit pay,
 * airport and hotel city lists, coupons, verification codes, script version, QR codes, invoice
 * titles and addresses. Each method packs its arguments, either with packMulParms or by filling a
 * JSONObject, and calls callJsMethod with a rule name. Its BaseJSCallBack subclass converts the
 * raw reply before handing it on, either by JsonTools bean mapping or with convert2Model into an
 * ApiReturnValue. Creating the instance is what assigns the shared jsContext. Every method returns
 * the call id from the context.
 */
package com.ixvefen.jsc;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zt.base.business.ServiceCallback;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CreditPayInfoModel;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.HotelCityModel;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.Recipient;
import com.zt.base.model.Reimburse;
import com.zt.base.model.coupon.CouponListModelV2;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.coupon.CouponTip;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseService extends BaseRuleMethod {

    /**
     * Created on the first getInstance call; this class never clears it.
     */
    static BaseService baseService;

    public static BaseService getInstance() {

        if (null == baseService) {
            baseService = new BaseService();
        }
        return baseService;
    }

    /**
     * Private, so instances come only from getInstance; the static jsContext set here serves all
     * BaseRuleMethod code.
     */
    private BaseService() {
        jsContext = JsFactory.jsContext();
    }

    /**
     * Uses the fixed code -998.
     */
    public long pushLog(String actionName, String message, ZTCallbackBase<JSONObject> callbackBase) {
        return pushLog(actionName, message, -998, callbackBase);
    }

    /**
     * 保存日志
     *
     * @param actionName
     * @param message
     * @param errorCode
     * @param callbackBase
     * @return
     */
    public long pushLog(String actionName, String message, int errorCode, ZTCallbackBase<JSONObject> callbackBase) {

        // callRuleMethod's failure path lands here with a fresh ZTCallbackBase. A null
        // callbackBase stops at BaseJSCallBack's null check, so no reply is delivered.
        JSONObject paramsJson = packMulParms("actionName", actionName, "message", message, "code", errorCode);
        return callJsMethod("save_log", paramsJson, new BaseJSCallBack<JSONObject>(callbackBase) {
            @Override
            public void onSuccess(Object object) {
                cb.onSuccess((JSONObject) object);
            }
        });
    }

    /**
     * 订单支付
     *
     * @param cb
     */
    public long orderPayAll(String orderType, String orderNumber, String amount, String form, int appId, ZTCallbackBase<Object> cb) {
        // The rule's field names differ from the parameters: amount goes as "suborderNumber", form
        // as "payType" and appId as "payTarget". The reply object is passed on unchanged.
        JSONObject paramsJson = packMulParms("orderType", orderType, "orderNumber", orderNumber, "suborderNumber", amount, "payType", form, "payTarget", appId);
        return callJsMethod("orderPayAll", paramsJson, new BaseJSCallBack<Object>(cb) {
            @Override
            public void onSuccess(Object object) {
                SYLog.info(object.toString());
                cb.onSuccess(object);
            }
        });
    }

    /**
     * 获取机场列表
     *
     * @param dataChangeLastTime 数据最后更新时间，用于增量获取
     * @param callback
     * @return
     */
    public long getflightAirportList(String dataChangeLastTime, ZTCallbackBase<ArrayList<FlightAirportModel>> callback) {
        // Mode 1 and distinctCity true are fixed here and sent alongside the incremental
        // timestamp.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataChangeLastTime", dataChangeLastTime);
            jsonObject.put("mode", 1);
            jsonObject.put("distinctCity", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callJsMethod("flight_flightAirportList", jsonObject, new BaseJSCallBack<ArrayList<FlightAirportModel>>(callback) {
            @Override
            public void onSuccess(Object object) {
                // A null reply reaches the caller as nothing at all, not as an empty list.
                if (object != null) {
                    ArrayList<FlightAirportModel> airportList = (ArrayList<FlightAirportModel>) JsonTools.getBeanList(object.toString(), FlightAirportModel.class);
                    cb.onSuccess(airportList);
                }
            }

            // Empty, so rule errors never reach the callback; only a finish flag can still arrive.
            @Override
            public void onError(JSONObject jsonObject) {

            }
        });
    }

    /**
     * 充值
     *
     * @param channelCode
     * @param voucherMobile
     * @param providerCode
     * @param productCode
     * @param productNum
     * @param cb
     * @return
     */
    public long getRechargePayInfo(String channelCode, String voucherMobile, int providerCode, String productCode, int productNum, ZTCallbackBase<Object> cb) {

        // productInfo is built only for a non-empty productCode; otherwise null is packed under
        // "productInfo". A JSONException is swallowed silently.
        JSONObject productInfo = null;
        if (!TextUtils.isEmpty(productCode)) {
            productInfo = new JSONObject();
            try {
                productInfo.put("productCode", productCode);
                productInfo.put("productNum", productNum);
            } catch (JSONException e) {

            }
        }

        // channelCode is sent as "payType" and voucherMobile as "orderNumber".
        JSONObject paramsJson = packMulParms("payType", channelCode, "orderNumber", voucherMobile, "payTypeCode", providerCode, "productInfo", productInfo);
        return callJsMethod("getRechargePayInfo", paramsJson, new BaseJSCallBack<Object>(cb) {
            @Override
            public void onSuccess(Object object) {
                SYLog.info(object.toString());
                // The caller gets the reply's text form, not the object.
                cb.onSuccess(object.toString());
            }
        });
    }


    /**
     * 支付
     *
     * @param payTypeId
     * @param paramsStr
     * @param cb
     * @return
     */
    public long orderPayByForm(String payTypeId, String paramsStr, ZTCallbackBase<Object> cb) {
        // payTypeId is sent as "form" and paramsStr as "payWay".
        JSONObject paramsJson = packMulParms("form", payTypeId, "payWay", paramsStr);
        return callJsMethod("orderPayByForm", paramsJson, new BaseJSCallBack<Object>(cb) {
            @Override
            public void onSuccess(Object object) {
                cb.onSuccess(object);
            }
        });
    }

    public long signCreditPay(String payType, String returnUrl, ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("payType", payType, "returnUrl", returnUrl);
        return callJsMethod("signCreditPay", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The sign info string is read from the reply's "signInfo" field.
                ApiReturnValue<String> apiReturn = convert2Model(object, "signInfo", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    /**
     * The reply must be a JSONObject. resultCode and resultMessage default to 0 and "" when
     * missing. The fieldKey value is handled by type: an object is mapped to one bean of
     * className, an array to a list of them, and a number, string or boolean is used as is. Any
     * other value, including a missing key, leaves the return value unset. Example:
     * {"resultCode":1,"isOpened":true} with "isOpened" gives code 1, message "" and value true.
     */
    public <T> ApiReturnValue<T> convert2Model(Object object, String fieldKey, Class className) {
        ApiReturnValue<T> apiReturn = new ApiReturnValue<>();
        JSONObject jsonObject = (JSONObject) object;

        int resultCode = jsonObject.optInt("resultCode");
        String resultMessage = jsonObject.optString("resultMessage");

        apiReturn.setCode(resultCode);
        apiReturn.setMessage(resultMessage);
        Object fieldValue = jsonObject.opt(fieldKey);

        if (fieldValue instanceof JSONObject) {
            //实体类
            T c = (T) JsonTools.getBean(fieldValue.toString(), className);
            apiReturn.setReturnValue(c);
        } else if (fieldValue instanceof JSONArray) {

            //数组
            List returnValue = JsonTools.getBeanList(fieldValue.toString(), className);
            apiReturn.setReturnValue((T) returnValue);

        } else if (fieldValue instanceof Number || fieldValue instanceof String || fieldValue instanceof Boolean) {
            //基本类型
            apiReturn.setReturnValue((T) fieldValue);
        }

        return apiReturn;
    }



    public long unSignCreditPay(String payType, ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("payType", payType);
        return callJsMethod("unSignCreditPay", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // With an empty field key the result is mainly code and message; a return value is
                // set only if the reply has an entry under that empty key.
                ApiReturnValue<String> apiReturn = convert2Model(object, "", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    public long updateCreditPay(String payType, ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("payType", payType);
        return callJsMethod("updateCreditPay", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Like unSignCreditPay, only code and message are expected in the result.
                ApiReturnValue<String> apiReturn = convert2Model(object, "", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    public long queryCreditPay(ZTCallbackBase<ApiReturnValue<List<CreditPayInfoModel>>> cb) {

        // Null params are put under "params", which org.json's put treats as removing the key, so
        // the engine sees only "name".
        return callJsMethod("queryCreditPay", null, new BaseJSCallBack<ApiReturnValue<List<CreditPayInfoModel>>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A "creditPayInfos" array becomes a list of CreditPayInfoModel.
                ApiReturnValue<List<CreditPayInfoModel>> apiReturn = convert2Model(object, "creditPayInfos", CreditPayInfoModel.class);

                cb.onSuccess(apiReturn);
            }
        });
    }


    public long updateOrderCredit(String orderNumber, ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("orderNumber", orderNumber);
        return callJsMethod("updateOrderCredit", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Empty field key again, so the caller mainly reads the code and message.
                ApiReturnValue<String> apiReturn = convert2Model(object, "", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    public long queryCreditPayStatus(String signType, ZTCallbackBase<ApiReturnValue<Boolean>> cb) {
        JSONObject paramsJson = packMulParms("signType", signType);
        return callJsMethod("queryCreditPayStatus", paramsJson, new BaseJSCallBack<ApiReturnValue<Boolean>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // "isOpened" is expected as a boolean scalar, taken as is by convert2Model.
                ApiReturnValue<Boolean> apiReturn = convert2Model(object, "isOpened", Boolean.class);
                cb.onSuccess(apiReturn);
            }
        });
    }


    /**
     * 获取酒店城市列表
     *
     * @param lastUpdateTime 数据最后更新时间，用于增量获取
     * @param callback
     * @return
     */
    public long getHotelCityList(String lastUpdateTime, ZTCallbackBase<ArrayList<HotelCityModel>> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lastUpdateTime", lastUpdateTime);
            // Type 1 is fixed here and sent with the incremental timestamp.
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callJsMethod("hotel_getAllCity", jsonObject, new BaseJSCallBack<ArrayList<HotelCityModel>>(callback) {
            @Override
            public void onSuccess(Object object) {
                // As with the airport list, a null reply sends nothing, and the empty onError
                // below hides failures.
                if (object != null) {
                    ArrayList<HotelCityModel> airportList = (ArrayList<HotelCityModel>) JsonTools.getBeanList(object.toString(), HotelCityModel.class);
                    cb.onSuccess(airportList);
                }
            }

            @Override
            public void onError(JSONObject jsonObject) {

            }
        });
    }

    public long queryCityByName(String recommendType, String searchName, ZTCallbackBase<ApiReturnValue<String>> cb) {

        JSONObject paramsJson = packMulParms("recommendType", recommendType, "searchName", searchName);

        return callJsMethod("hotel_getCityByRecommend", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JSONObject jsonObject = (JSONObject) object;
                ApiReturnValue<String> apiReturnValue = new ApiReturnValue<String>();
                // optInt makes a missing "cityId" arrive as the string "0"; the code and message
                // are left unset.
                apiReturnValue.setReturnValue(String.valueOf(jsonObject.optInt("cityId")));
                cb.onSuccess(apiReturnValue);
            }
        });
    }

    /** The same recommend rule as queryCityByName, with the answer read as the whole hotel city. */
    public long queryHotelCityByName(String recommendType, String searchName, ZTCallbackBase<com.zt.base.model.HotelCityModel> cb) {
        JSONObject paramsJson = packMulParms("recommendType", recommendType, "searchName", searchName);
        return callJsMethod("hotel_getCityByRecommend", paramsJson, new BaseJSCallBack<com.zt.base.model.HotelCityModel>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Maps the whole reply to a HotelCityModel; a null reply is passed on as null.
                cb.onSuccess(object == null ? null : JsonTools.getBean(object.toString(), com.zt.base.model.HotelCityModel.class));
            }
        });
    }

    /**
     * [查询优惠券标题和内容]
     *
     * @param couponType 优惠券类型
     */
    public long getCouponTips(int couponType, ZTCallbackBase<List<CouponTip>> cb) {
        // Version 2 is fixed in the request.
        JSONObject paramsJson = packMulParms("couponType", couponType, "version", 2);
        return callJsMethod("coupon_getCouponTips", paramsJson, new BaseJSCallBack<List<CouponTip>>(cb) {
            @Override
            public void onSuccess(Object object) {
                JSONObject JSONObject = (JSONObject) object;
                JSONArray jsonArray = JSONObject.optJSONArray("tipList");
                List<CouponTip> couponTipModelList1 = new ArrayList<>();
                // A missing "tipList" gives an empty list, not null.
                if (jsonArray != null) {
                    couponTipModelList1 = JsonTools.getBeanList(jsonArray.toString(), CouponTip.class);
                }
                cb.onSuccess(couponTipModelList1);
            }

            // Empty, so failures never reach the callback.
            @Override
            public void onError(JSONObject jsonObject) {

            }
        });
    }

    /**
     * @param couponType
     * @param actionType
     * @param position
     * @param cb
     * @return
     */
    public long couponNotify(int couponType, int actionType, int position, ZTCallbackBase<CouponListModelV2> cb) {
        JSONObject paramsJson = packMulParms("couponType", couponType, "actionType", actionType, "position", position);
        return callJsMethod("coupon_couponNotify", paramsJson, new BaseJSCallBack<CouponListModelV2>(cb) {
            @Override
            public void onSuccess(Object object) {
                JSONObject object1 = (JSONObject) object;
                // Only "couponList" is read; totalCount stays at the model's default.
                JSONArray jsonArray = object1.optJSONArray("couponList");
                CouponListModelV2 couponListModelV2 = new CouponListModelV2();
                List<CouponModelV2> couponModelV1s = new ArrayList<>();
                if (jsonArray != null) {
                    couponModelV1s = JsonTools.getBeanList(jsonArray.toString(), CouponModelV2.class);
                }
                couponListModelV2.setCouponList(couponModelV1s);
                cb.onSuccess(couponListModelV2);
            }
        });
    }

    /**
     * [获取优惠券列表]
     *
     * @param couponType
     * @param pageIndex
     * @param sortType
     * @param cb
     * @return
     */
    public long getCouponList(int couponType, int pageIndex, int sortType, ZTCallbackBase<CouponListModelV2> cb) {
        JSONObject paramsJson = packMulParms("couponType", couponType, "pageIndex", pageIndex, "sortType", sortType);
        return callJsMethod("coupon_getCouponList", paramsJson, new BaseJSCallBack<CouponListModelV2>(cb) {
            @Override
            public void onSuccess(Object object) {

                JSONObject object1 = (JSONObject) object;
                // optInt gives 0 when "totalCount" is missing.
                int totalCount = object1.optInt("totalCount");
                JSONArray jsonArray = object1.optJSONArray("couponList");
                CouponListModelV2 couponListModelV2 = new CouponListModelV2();
                List<CouponModelV2> couponModelV1s = new ArrayList<>();
                if (jsonArray != null) {
                    couponModelV1s = JsonTools.getBeanList(jsonArray.toString(), CouponModelV2.class);
                }
                couponListModelV2.setTotalCount(totalCount);
                couponListModelV2.setCouponList(couponModelV1s);
                cb.onSuccess(couponListModelV2);
            }
        });
    }

    /**
     * [获取可用的优惠券列表]
     *
     * @param couponType
     * @param eventBody
     * @param callback
     * @return
     */
    public long getUserAvailableCoupons(int couponType, @Nullable List<KeyValueModel> eventBody, ZTCallbackBase<CouponListModelV2> callback) {
        // eventBody may be null and is packed as given.
        JSONObject paramsJson = packMulParms("couponType", couponType, "eventBody", eventBody);
        return callJsMethod("coupon_getUserAvailableCoupons", paramsJson, new BaseJSCallBack<CouponListModelV2>(callback) {
            @Override
            public void onSuccess(Object object) {

                JSONObject object1 = (JSONObject) object;
                JSONArray jsonArray = object1.optJSONArray("couponList");
                CouponListModelV2 couponListModelV2 = new CouponListModelV2();
                List<CouponModelV2> couponModelV1s = new ArrayList<>();
                if (jsonArray != null) {
                    couponModelV1s = JsonTools.getBeanList(jsonArray.toString(), CouponModelV2.class);
                }
                couponListModelV2.setCouponList(couponModelV1s);
                cb.onSuccess(couponListModelV2);
            }
        });
    }

    /**
     * Sends a login verification code to a mobile number, as an SMS or (isSMS false) a voice call.
     */
    public long sendMobileCode(String mobile, String sessionVerify, String nodeName, boolean isBind, boolean isSMS,
                               ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("mobile", mobile, "sessionVerify", sessionVerify, "nodeName", nodeName,
                "isBind", isBind, "isSMS", isSMS);
        return callJsMethod("sendMobileCode", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The field read is "resultMessage", so a string message is both the message and
                // the return value.
                ApiReturnValue<String> apiReturn = convert2Model(object, "resultMessage", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    /**
     * The version of the rule scripts the engine runs, as text.
     */
    public long getJScriptVersion(ZTCallbackBase<String> cb) {
        return callJsMethod("getJScriptVersion", null, new BaseJSCallBack<String>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null reply becomes "" and any other reply its text form.
                cb.onSuccess(object == null ? "" : String.valueOf(object));
            }
        });
    }

    /**
     * A WeChat mini-program QR code (returned in "wexinQRCode") for the scene, of the given width, opening page.
     */
    public long getWexinQRCode(String scene, int width, String page, ZTCallbackBase<ApiReturnValue<String>> cb) {
        JSONObject paramsJson = packMulParms("scene", scene, "width", width, "page", page);
        return callJsMethod("getWexinQRCode", paramsJson, new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The code is read from the reply's "wexinQRCode" field.
                ApiReturnValue<String> apiReturn = convert2Model(object, "wexinQRCode", String.class);
                cb.onSuccess(apiReturn);
            }
        });
    }

    /**
     * The user's saved invoice (reimbursement) titles; a missing list is handed on as empty.
     */
    public long getReimburseInfo(ZTCallbackBase<List<Reimburse>> cb) {
        return callJsMethod("getReimburseInfo", null, new BaseJSCallBack<List<Reimburse>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null reply becomes an empty list; anything else is mapped from its text form
                // to Reimburse beans.
                List<Reimburse> list = object == null ? new ArrayList<Reimburse>()
                        : JsonTools.getBeanList(object.toString(), Reimburse.class);
                cb.onSuccess(list);
            }
        });
    }

    /**
     * The user's saved delivery addresses; a missing list is handed on as empty.
     */
    public long getRecipientAddress(ZTCallbackBase<List<Recipient>> cb) {
        return callJsMethod("getRecipientAddress", null, new BaseJSCallBack<List<Recipient>>(cb) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Same handling as getReimburseInfo, with Recipient beans.
                List<Recipient> list = object == null ? new ArrayList<Recipient>()
                        : JsonTools.getBeanList(object.toString(), Recipient.class);
                cb.onSuccess(list);
            }
        });
    }

    /**
     * Calls a rule-script method whose result is handed on as text.
     */
    public long get(String methodName, JSONObject params, final ServiceCallback<String> callback) {
        // Adapts a ServiceCallback. Errors go through the wrapper ZTCallbackBase, which forwards
        // only onError. Success skips the wrapper and calls callback directly, and a null result
        // stays null. A finish notice reaches the wrapper and is not passed on to callback.
        return callJsMethod(methodName, params, new BaseJSCallBack<Object>(new ZTCallbackBase<Object>() {
            @Override
            public void onError(TZError error) {
                callback.onError(error);
            }
        }) {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess(object == null ? null : String.valueOf(object));
            }
        });
    }
}
