/*
 * Bridges Java callers to named functions run in a JavaScript context obtained from JsFactory.
 * Each public method turns its arguments into a JSONObject and passes it to callJsMethod with a
 * function name. An anonymous BaseJSCallBack then maps the result back onto the caller's
 * ZTCallbackBase. Every method returns the long handle from callJsMethod, which presenters keep to
 * drop a pending callback with breakCallback or to tie a progress dialog to it. Two result shapes
 * are handled: a plain JSON body parsed straight into a bean, and an envelope with resultCode,
 * resultMessage and an optional data object, repacked into an ApiReturnValue.
 */
package global.zt.flight.api;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.flight.model.SubResult;

import global.zt.flight.model.FlightPolicy;
import global.zt.flight.model.GlobalBookingCheckRequest;
import global.zt.flight.model.GlobalBookingCheckResponse;
import global.zt.flight.model.GlobalCabinDetailResponse;
import global.zt.flight.model.GlobalCreateOrderRequest;
import global.zt.flight.model.GlobalFlightDetailResponse;
import global.zt.flight.model.GlobalFlightListResponse;
import global.zt.flight.model.GlobalFlightOrderDetail;
import global.zt.flight.model.GlobalFlightQuery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外机票接口
 */
public class FlightApi extends BaseRuleMethod {

    /**
     * Null until getInstance first runs.
     */
    static FlightApi instance;

    /**
     * Builds the instance on the first call and returns that same object afterwards, so every
     * caller shares one instance and its jsContext.
     */
    public static FlightApi getInstance() {
        if (null == instance) {
            instance = new FlightApi();
        }
        return instance;
    }

    private FlightApi() {
        jsContext = JsFactory.jsContext();
    }

    /**
     * 获取航班列表
     */
    public long searchFlights(GlobalFlightQuery query, ZTCallbackBase<GlobalFlightListResponse> handle) {
        // The whole query object is serialized to JSON as the argument of global_flightListSearch.
        return callJsMethod("global_flightListSearch", JsonUtil.toJsonObject(query), new BaseJSCallBack<GlobalFlightListResponse>(handle) {
            @Override
            public void onSuccess(Object result) {
                GlobalFlightListResponse obj = JsonTools.getBean(result.toString(), GlobalFlightListResponse.class);
                // If the result text cannot be turned into a GlobalFlightListResponse, the caller
                // gets onError with a null error rather than a null bean, so error handlers must
                // accept null.
                if (null == obj) {
                    cb.onError(null);
                } else {
                    cb.onSuccess(obj);
                }
            }
        });
    }

    /**
     * 获取航班详情
     */
    public long searchFlightDetail(GlobalFlightQuery query, ZTCallbackBase<GlobalFlightDetailResponse> handle) {
        return callJsMethod("global_flightDetailSearch", JsonUtil.toJsonObject(query), new BaseJSCallBack<GlobalFlightDetailResponse>(handle) {
            @Override
            public void onSuccess(Object result) {
                // Unlike searchFlights, a failed parse is passed on as onSuccess(null);
                // FlightDetailPresenter checks for that null.
                GlobalFlightDetailResponse obj = JsonTools.getBean(result.toString(), GlobalFlightDetailResponse.class);
                cb.onSuccess(obj);
            }
        });
    }

    /**
     * 获取退改签信息
     */
    public long getPenaltyText(GlobalFlightQuery query, FlightPolicy flightPolicy, String tokenNumber, ZTCallbackBase<String> handle) {
        // The penalty request is built by hand from the policy's penalties key and channel, the
        // quote token and the three passenger counts taken from the query.
        JSONObject data = new JSONObject();
        try {
            data.put("penaltyKey", flightPolicy.getPenaltiesKey());
            data.put("bookingChannel", flightPolicy.getChannel());
            data.put("qteTokenNumber", tokenNumber);
            data.put("adultPassengerCount", query.getAdultCount());
            data.put("childPassengerCount", query.getChildCount());
            data.put("babyPassengerCount", query.getBabyCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("global_flightPenalty", data, new BaseJSCallBack<String>(handle) {
            @Override
            public void onSuccess(Object result) {
                // Assumes the result is a JSONObject; optString yields an empty string when
                // rescheduleRefundText is absent, so the caller never receives null here.
                String str = ((JSONObject) result).optString("rescheduleRefundText");
                cb.onSuccess(str);
            }
        });
    }

    /**
     * 获取报价校验信息
     */
    public long checkBooking(GlobalBookingCheckRequest request, ZTCallbackBase<ApiReturnValue<GlobalBookingCheckResponse>> handle) {
        return callJsMethod("global_bookingCheck", JsonUtil.toJsonObject(request), new BaseJSCallBack<ApiReturnValue<GlobalBookingCheckResponse>>(handle) {
            @Override
            public void onSuccess(Object result) {
                // optInt gives 0 for a missing resultCode, and the return value is not set when
                // data is absent, so callers must read the code before trusting the bean.
                JSONObject response = (JSONObject) result;
                ApiReturnValue<GlobalBookingCheckResponse> response1 = new ApiReturnValue<>();
                response1.setCode(response.optInt("resultCode"));
                response1.setMessage(response.optString("resultMessage"));
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    GlobalBookingCheckResponse bean = JsonTools.getBean(data.toString(), GlobalBookingCheckResponse.class);
                    response1.setReturnValue(bean);
                }
                // onSuccess here only means the JS call finished; whether the check passed is
                // carried by the code inside the ApiReturnValue.
                cb.onSuccess(response1);
            }
        });
    }

    /**
     * 创建订单
     */
    public long createOrder(GlobalCreateOrderRequest request, ZTCallbackBase<ApiReturnValue<SubResult>> handle) {
        // Same envelope handling as checkBooking, with data parsed into a SubResult.
        return callJsMethod("global_createOrder", JsonUtil.toJsonObject(request), new BaseJSCallBack<ApiReturnValue<SubResult>>(handle) {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                ApiReturnValue<SubResult> response1 = new ApiReturnValue<>();
                response1.setCode(response.optInt("resultCode"));
                response1.setMessage(response.optString("resultMessage"));
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    SubResult bean = JsonTools.getBean(data.toString(), SubResult.class);
                    response1.setReturnValue(bean);
                }
                cb.onSuccess(response1);
            }
        });
    }

    /**
     * 获取订单详情
     */
    public long getOrderDetail(String orderNo, ZTCallbackBase<GlobalFlightOrderDetail> handle) {
        JSONObject object = new JSONObject();
        try {
            // Only the order number is sent to global_getOrder.
            object.put("orderNumber", orderNo);
        } catch (JSONException e) {

        }
        return callJsMethod("global_getOrder", object, new BaseJSCallBack<GlobalFlightOrderDetail>(handle) {
            @Override
            public void onSuccess(Object result) {
                // A failed parse reaches the caller as onSuccess(null); OrderDetailPresenterImpl
                // shows a load error in that case.
                GlobalFlightOrderDetail obj = JsonTools.getBean(result.toString(), GlobalFlightOrderDetail.class);
                cb.onSuccess(obj);
            }
        });
    }

    /**
     * 查询舱位明细
     */
    public long searchCabinDetail(GlobalFlightQuery query, ZTCallbackBase<ApiReturnValue<GlobalCabinDetailResponse>> handle) {
        // Same envelope handling as checkBooking; CabinDetailPresenter treats code 1 as success.
        return callJsMethod("global_cabinDetailSearch", JsonUtil.toJsonObject(query), new BaseJSCallBack<ApiReturnValue<GlobalCabinDetailResponse>>(handle) {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                ApiReturnValue<GlobalCabinDetailResponse> response1 = new ApiReturnValue<>();
                response1.setCode(response.optInt("resultCode"));
                response1.setMessage(response.optString("resultMessage"));
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    GlobalCabinDetailResponse bean = JsonTools.getBean(data.toString(), GlobalCabinDetailResponse.class);
                    response1.setReturnValue(bean);
                }
                cb.onSuccess(response1);
            }
        });
    }
}
