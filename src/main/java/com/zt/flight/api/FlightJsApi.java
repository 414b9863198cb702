/*
 * Connects the app's flight features to script functions run in a JavaScript context. Each method
 * turns its Java arguments into one JSONObject, calls a named script function through callJsMethod
 * and returns the long that call gives back. The result arrives later in a BaseJSCallBack, whose
 * onSuccess turns the raw script value into model objects with JsonTools or JsonUtil and passes
 * them to the caller's callback. Replies shaped as resultCode, resultMessage and data are wrapped
 * in an ApiReturnValue, so callers still get the code when data is absent. One shared instance is
 * reached through getInstance, and lowest-price replies are kept in a map in ZTConstant that is
 * checked before the script is called.
 */
package com.zt.flight.api;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConstant;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.Passenger;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarQuery;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRecommendRoute;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.base.utils.SYLog;
import com.zt.flight.model.FavCheckModel;
import com.zt.flight.model.FlightCouponAd;
import com.zt.flight.model.FlightFuzzySearchResult;
import com.zt.flight.model.FlightIssueCouponResponse;
import com.zt.flight.model.FlightListResponse;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.model.FlightOrderListModel;
import com.zt.flight.model.FlightPigModel;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.FlightReturnSegment;
import com.zt.flight.model.FlightScence;
import com.zt.flight.model.FuzzySearchRequest;
import com.zt.flight.model.NearbyAirportQuery;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.OrderDetailRecommend;
import com.zt.flight.model.OrderDetailRecommendRequest;
import com.zt.flight.model.PayInfoModel;
import com.zt.flight.model.RebookCheckQueryModel;
import com.zt.flight.model.RebookCheckResult;
import com.zt.flight.model.RebookConfigQuery;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.RebookModel;
import com.zt.flight.model.RebookSubModel;
import com.zt.flight.model.RebookSubResult;
import com.zt.flight.model.ResendDeliveryModel;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;
import com.zt.flight.model.SubResult;
import com.zt.flight.model.SubmitFlightOrderModel;
import com.zt.flight.model.VerifyBookModel;
import com.zt.flight.model.VerifyBookResponseModel;
import com.zt.flight.model.VerifyCheckFlight;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：机票接口实现
 */
public class FlightJsApi extends BaseRuleMethod implements FlightApi{

    /**
     * The one shared instance, built lazily by getInstance and null until its first call.
     */
    static FlightJsApi instance;

    /**
     * Builds the instance on first use, so the script context is fetched once; every later call
     * returns that same object.
     */
    public static FlightJsApi getInstance(){
        if(instance==null)
            instance = new FlightJsApi();
        return instance;
    }

    /**
     * Private, so instances come only from getInstance. The context from JsFactory is stored in
     * jsContext, which this class does not declare and so inherits from BaseRuleMethod; the
     * callJsMethod calls below run in that context.
     */
    private FlightJsApi(){
        jsContext = JsFactory.jsContext();
    }
    /**
     * Sends the flight search to flight_getFlightList and delivers a FlightListResponse.
     */
    @Override
    public long searchFlights(FlightQueryModel flightQuery, ZTCallbackBase<FlightListResponse> cb) {
        // A null query returns 0 with no script call, so the callback is never run; callers must
        // not wait for it in that case.
        if(flightQuery == null)
            return 0;
        // The whole query model is serialized to JSON and becomes the script's single parameter
        // object.
        return callJsMethod("flight_getFlightList", JsonUtil.toJsonObject(flightQuery),new BaseJSCallBack<FlightListResponse>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                // The reply is read back through toString and parsed as JSON text, not cast, so
                // the script may return any value whose text matches the bean.
                FlightListResponse response = JsonTools.getBean(rtnValue.toString(), FlightListResponse.class);
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Follows the same flow as searchFlights but returns a list: the script's array is mapped
     * element by element into FlightPigModel beans.
     */
    public long getFlightPigList(FlightQueryModel flightQuery, ZTCallbackBase<List<FlightPigModel>> cb) {
        return callJsMethod("flight_doFlightPigSearch", JsonUtil.toJsonObject(flightQuery), new BaseJSCallBack<List<FlightPigModel>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                List<FlightPigModel> response = JsonTools.getBeanList(rtnValue.toString(), FlightPigModel.class);
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Requests flight details for a list of segments from flight_getFlightDetail.
     */
    @Override
    public long queryFlightDetail(int policyVersion, int tripType, boolean hasChild, List<QueryFlightSegmentModel> flightSegments, ZTCallbackBase<FlightDetailModel> cb) {
        // packMulParms takes alternating key and value arguments and builds one parameter object
        // from them, here with four entries: policyVersion, tripType, hasChild and the segment
        // list.
        return callJsMethod("flight_getFlightDetail", packMulParms("policyVersion", policyVersion, "tripType", tripType, "hasChild", hasChild,
                "flightSegments", flightSegments), new BaseJSCallBack<FlightDetailModel>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightDetailModel response = JsonTools.getBean(rtnValue.toString(), FlightDetailModel.class);
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Requests cabin details for the given segments and wraps the reply in an ApiReturnValue.
     */
    @Override
    public long queryCabinDetails(int policyVersion, boolean isQueryTranfer, List<QueryFlightSegmentModel> flightSegments, ZTCallbackBase<ApiReturnValue<CabinDetailListModel>> cb) {
        // Only policyVersion, isQueryTranfer and the segment list are sent, and the key strings
        // are what the script reads, so they must stay exactly as written.
        return callJsMethod("flight_getCabinDetail", packMulParms("policyVersion",policyVersion, "isQueryTranfer",isQueryTranfer,("flightSegments"), flightSegments), new BaseJSCallBack<ApiReturnValue<CabinDetailListModel>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                // The success value is cast to JSONObject, so for this call the script must answer
                // with an object that holds resultCode, resultMessage and data.
                JSONObject jsonObject= (JSONObject) rtnValue;
                ApiReturnValue<CabinDetailListModel> returnValue = new ApiReturnValue<>();
                // optInt and optString fall back to 0 and an empty string when a key is missing,
                // so a reply without resultCode reads as code 0.
                returnValue.setCode(jsonObject.optInt("resultCode"));
                returnValue.setMessage(jsonObject.optString("resultMessage"));
                JSONObject data = jsonObject.optJSONObject("data");
                // Without data the return value stays unset but onSuccess still fires, so callers
                // must check both the code and the value, not only that success was reported.
                if (data != null){
                    CabinDetailListModel detailListModel = JsonTools.getBean(data.toString(), CabinDetailListModel.class);
                    returnValue.setReturnValue(detailListModel);
                }
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * Serves lowest prices for a route, from the ZTConstant cache when it holds the route and from
     * flight_getFlightLowestPrice otherwise.
     */
    @Override
    public long queryLowestPrice(final FlightLowestPriceQuery lowestPriceQuery, final ZTCallbackBase<List<LowestPriceInfo>> cb) {
        // A null query returns 0 at once and the callback is never run.
        if(lowestPriceQuery==null)
            return 0;
        // answer from the locally cached prices for this route when available
        if(ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE!=null) {
            // The cache key joins the depart and arrive city codes with a dash: a query from A to
            // B looks up "A-B", and the return route B to A is a separate entry.
            String key = lowestPriceQuery.getDepartCityCode()+"-"+lowestPriceQuery.getArriveCityCode();
            JSONArray arr = ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.get(key);
            // Only a non-empty cached array counts as a hit. On a hit the callback runs
            // synchronously, before this method returns 0, and no script call is made; an empty
            // array falls through to the script.
            if (arr != null && arr.length()>0) {
                List<LowestPriceInfo> rtnValue1 = JsonTools.getBeanList(arr.toString(), LowestPriceInfo.class);
                cb.onSuccess(rtnValue1);
                return 0;
            }
        }
        // On a miss the serialized query goes to the script.
        return callJsMethod("flight_getFlightLowestPrice",JsonUtil.toJsonObject(lowestPriceQuery),new BaseJSCallBack<List<LowestPriceInfo>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                SYLog.info(rtnValue.toString());
                // Only an array reply is stored, under the same dash-joined key used for the
                // lookup, so the next query for this route is answered from memory.
                if(rtnValue!=null){
                    if(rtnValue instanceof JSONArray){
                        String key = lowestPriceQuery.getDepartCityCode()+"-"+lowestPriceQuery.getArriveCityCode();
                        ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.put(key,(JSONArray)rtnValue);
                    }
                }
                // The reply is parsed and delivered whether or not it was cached.
                List<LowestPriceInfo> rtnValue1 = JsonTools.getBeanList(rtnValue.toString(), LowestPriceInfo.class);
                cb.onSuccess(rtnValue1);
            }
            // errors are ignored for lowest price queries
            @Override
            public void onError(JSONObject rtnValue) {
            }

        });
    }

    /**
     * Fetches one page of the order list.
     */
    @Override
    public long queryOrderList(int lastId, int sortType, ZTCallbackBase<List<FlightOrderListModel>> cb) {
        // The caller's lastId is sent as pageIndex, with sortType beside it; these two keys make
        // up the whole request.
        JSONObject p = new JSONObject();
        try {
            p.put("pageIndex", lastId);
            p.put("sortType", sortType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("flight_getOrderList", p,new BaseJSCallBack<List<FlightOrderListModel>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                SYLog.info(rtnValue.toString());
                // The reply is parsed as a list of FlightOrderListModel beans.
                List<FlightOrderListModel> flightOrderListModels = JsonTools.getBeanList(rtnValue.toString(), FlightOrderListModel.class);
                cb.onSuccess(flightOrderListModels);
            }
        });
    }

    /**
     * Fetches one order's detail; the request carries only orderNumber.
     */
    @Override
    public long queryOrderDetail(String orderNumber, ZTCallbackBase<FlightOrderDetailModel> cb) {
        JSONObject p = new JSONObject();
        try {
            p.put("orderNumber",orderNumber);
        } catch (JSONException e) {
        }
        return callJsMethod("flight_orderDetail", p, new BaseJSCallBack<FlightOrderDetailModel>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                // The reply is parsed straight into FlightOrderDetailModel. Unlike the
                // ApiReturnValue methods, no resultCode is read here.
                FlightOrderDetailModel flightOrderDetailModel = JsonTools.getBean(rtnValue.toString(), FlightOrderDetailModel.class);
                cb.onSuccess(flightOrderDetailModel);
            }
        });
    }

    /**
     * Sends orderNumber to the script function flight_deleteOrder.
     */
    @Override
    public long cancelRebook(String orderNumber, ZTCallbackBase<Object> cb) {
        JSONObject p = new JSONObject();
        try {
            p.put("orderNumber",orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("flight_deleteOrder", p, new BaseJSCallBack<Object>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                SYLog.info(rtnValue.toString());
                // The raw script value is passed on as it is, so callers get whatever type the
                // script returned.
                cb.onSuccess(rtnValue);
            }
        });
    }

    /**
     * Creates an order from the serialized model. The reply uses the resultCode/resultMessage/data
     * shape and is wrapped as in queryCabinDetails.
     */
    @Override
    public long submitOrder(SubmitFlightOrderModel submitFlightOrderModel, ZTCallbackBase<ApiReturnValue<SubResult>> cb) {
        return callJsMethod("flight_createOrder", JsonUtil.toJsonObject(submitFlightOrderModel), new BaseJSCallBack<ApiReturnValue<SubResult>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                JSONObject jsonObject= (JSONObject) rtnValue;
                ApiReturnValue<SubResult> returnValue = new ApiReturnValue<>();
                returnValue.setCode(jsonObject.optInt("resultCode"));
                returnValue.setMessage(jsonObject.optString("resultMessage"));
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null){
                    SubResult detailListModel = JsonTools.getBean(data.toString(), SubResult.class);
                    returnValue.setReturnValue(detailListModel);
                }
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * Submits a return-ticket request to flight_returnTicket and passes on the raw reply.
     */
    @Override
    public long submitSubOrder(String orderNumber, int orderType, String reasons, List<FlightReturnSegment> flightSegmentModels, String memNo, long newOrderId, SubInvoiceModel invoiceModel, SubDeliveryModel subDeliveryModel, ZTCallbackBase<Object> cb) {
        // The two parameter sets differ only in flightChangeOrderId, which is sent only when
        // newOrderId is above zero: 12 adds flightChangeOrderId 12, while 0 or a negative id
        // leaves the key out. In both sets memNo goes under reasonId, reasons under contactPhone,
        // and the invoice and delivery models under invoiceInfo and deliveryInfo.
        return callJsMethod("flight_returnTicket", newOrderId>0?packMulParms("orderNumber",orderNumber,"orderType",orderType,"reasonId",memNo,"returnSegments",flightSegmentModels,
                "contactPhone",reasons,"flightChangeOrderId",newOrderId,"invoiceInfo",invoiceModel,"deliveryInfo",subDeliveryModel):
                        packMulParms("orderNumber",orderNumber,"orderType",orderType,"reasonId",memNo,"returnSegments",flightSegmentModels,
                                "contactPhone",reasons,"invoiceInfo",invoiceModel,"deliveryInfo",subDeliveryModel),
                new BaseJSCallBack<Object>(cb) {
                    @Override
                    public void onSuccess(Object rtnValue) {
                        SYLog.info(rtnValue.toString());
                        cb.onSuccess(rtnValue);
                    }
                });
    }

    /**
     * Sends a change-order confirmation to flight_confirmFlightChange and passes on the raw reply.
     */
    @Override
    public long cancelOrder(long pakageId, ZTCallbackBase<Object> cb) {
        JSONObject p = new JSONObject();
        try {

            // The pakageId argument goes under the key flightChangeOrderId and is the request's
            // only field.
            p.put("flightChangeOrderId",pakageId);
        } catch (JSONException e) {
        }
        return callJsMethod("flight_confirmFlightChange", p, new BaseJSCallBack<Object>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                cb.onSuccess(rtnValue);
            }
        });
    }

    /**
     * Checks a fare against the script and returns the verified flights inside an ApiReturnValue.
     */
    @Override
    public long checkFavorite(FavCheckModel favCheckModel, ZTCallbackBase<ApiReturnValue<List<VerifyCheckFlight>>> cb) {
        // Six fields are copied out of the model by getter into flat pairs rather than serializing
        // the model. The getters run before any script call, so favCheckModel must not be null.
        return callJsMethod("flight_favCheck", packMulParms("favToken",favCheckModel.getFavToken(),"pataToken",
                favCheckModel.getPataToken(),"passengerNum",favCheckModel.getPassengerNum(),"memcacheKey",favCheckModel.getMemcacheKey(),"vendorName",favCheckModel.getVendorName(),"qunarBookingInfo",favCheckModel.getQunarBookingInfo()), new BaseJSCallBack<ApiReturnValue<List<VerifyCheckFlight>>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                JSONObject jsonObject= (JSONObject) rtnValue;
                ApiReturnValue<List<VerifyCheckFlight>> returnValue = new ApiReturnValue<>();
                returnValue.setCode(jsonObject.optInt("resultCode"));
                returnValue.setMessage(jsonObject.optString("resultMessage"));
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null){
                    // The list sits under data.verifyCheckFlight. If data or that array is absent,
                    // the return value stays unset while the code and message are still filled in.
                    if (data.optJSONArray("verifyCheckFlight") != null){
                        List<VerifyCheckFlight> detailListModel = JsonTools.getBeanList(data.optJSONArray("verifyCheckFlight").toString(), VerifyCheckFlight.class);
                        returnValue.setReturnValue(detailListModel);
                    }
                }
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * Verifies a booking with the serialized model, using the same wrapping as submitOrder, with
     * data parsed into VerifyBookResponseModel.
     */
    @Override
    public long verifyBook(VerifyBookModel verifyBookModel, ZTCallbackBase<ApiReturnValue<VerifyBookResponseModel>> cb) {
        return callJsMethod("flight_bookVerify", JsonUtil.toJsonObject(verifyBookModel), new BaseJSCallBack<ApiReturnValue<VerifyBookResponseModel>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                JSONObject jsonObject= (JSONObject) rtnValue;
                ApiReturnValue<VerifyBookResponseModel> returnValue = new ApiReturnValue<>();
                returnValue.setCode(jsonObject.optInt("resultCode"));
                returnValue.setMessage(jsonObject.optString("resultMessage"));
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null){
                    VerifyBookResponseModel detailListModel = JsonTools.getBean(data.toString(), VerifyBookResponseModel.class);
                    returnValue.setReturnValue(detailListModel);
                }
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * Fetches refund conditions; the request carries orderNumber alone.
     */
    @Override
    public long queryRefund(String orderNumber,int orderTye, ZTCallbackBase<FlightRefundModel> callbackBase) {
        JSONObject p =new JSONObject();
        try {
            p.put("orderNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Inside the callback, cb cannot be this method's parameter, which is named callbackBase;
        // it resolves to a member in scope in the anonymous class.
        return callJsMethod("flight_flightRefundCondition", p, new BaseJSCallBack<FlightRefundModel>(callbackBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                SYLog.info(rtnValue.toString());
                FlightRefundModel flightRefundModel = JsonTools.getBean(rtnValue.toString(), FlightRefundModel.class);
                cb.onSuccess(flightRefundModel);
            }
        });
    }


    /**
     * Sends orderNumber and reason as two flat pairs to flight_cancelOrder and passes on the raw
     * reply.
     */
    @Override
    public long cancelTicket(String orderNumber, String reason, ZTCallbackBase<Object> callbackBase) {
        return callJsMethod("flight_cancelOrder", packMulParms("orderNumber", orderNumber, "reason", reason), new BaseJSCallBack<Object>(callbackBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                cb.onSuccess(rtnValue);
            }
        });
    }

    /**
     * Sends orderNumber and payType to flight_getOrderPayInfo and parses the reply into
     * PayInfoModel.
     */
    @Override
    public long queryPayInfo(String orderNumber, String payType, ZTCallbackBase<PayInfoModel> callbackbase) {
        return callJsMethod("flight_getOrderPayInfo", packMulParms("orderNumber", orderNumber, "payType", payType), new BaseJSCallBack<PayInfoModel>(callbackbase) {
            @Override
            public void onSuccess(Object rtnValue) {
                PayInfoModel payInfoModel = JsonTools.getBean(rtnValue.toString(), PayInfoModel.class);
                cb.onSuccess(payInfoModel);
            }
        });
    }

    /**
     * Fetches rebooking conditions for an order.
     */
    @Override
    public long queryRebook(String orderNumber, int orderType, ZTCallbackBase<RebookModel> cb) {
        JSONObject p =new JSONObject();
        try {
            p.put("orderNumber", orderNumber);
            // The orderType argument is sent under operateType.
            p.put("operateType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("flight_flightRebookCondition", p, new BaseJSCallBack<RebookModel>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                RebookModel rebookModel = JsonTools.getBean(rtnValue.toString(), RebookModel.class);
                cb.onSuccess(rebookModel);
            }
        });


    }

    /**
     * Serializes the config query whole and parses the reply into RebookConfigResult.
     */
    @Override
    public long queryRebookConfig(RebookConfigQuery rebookConfigQuery, ZTCallbackBase<RebookConfigResult> callBack) {
        return callJsMethod("flight_queryFlightRebookingConfig", JsonUtil.toJsonObject(rebookConfigQuery), new BaseJSCallBack<RebookConfigResult>(callBack) {
            @Override
            public void onSuccess(Object rtnValue) {
                RebookConfigResult rebookConfigResult = JsonTools.getBean(rtnValue.toString(), RebookConfigResult.class);
                cb.onSuccess(rebookConfigResult);

            }
        });
    }

    /**
     * Sends the serialized check model to flight_flightBookingCheck and parses the result as
     * RebookCheckResult, with no resultCode wrapper.
     */
    @Override
    public long checkRebook(RebookCheckQueryModel checkQueryModel, ZTCallbackBase<RebookCheckResult> callBack) {
        return callJsMethod("flight_flightBookingCheck", JsonUtil.toJsonObject(checkQueryModel), new BaseJSCallBack<RebookCheckResult>(callBack) {
            @Override
            public void onSuccess(Object rtnValue) {
                RebookCheckResult result = JsonTools.getBean(rtnValue.toString(), RebookCheckResult.class);
                cb.onSuccess(result);
            }
        });
    }

    /**
     * Submits a rebooking with the same resultCode/resultMessage/data wrapping as submitOrder,
     * here with RebookSubResult as the payload.
     */
    @Override
    public long submitRebook(RebookSubModel rebookSubModel, ZTCallbackBase<ApiReturnValue<RebookSubResult>> callBackBase) {
        return callJsMethod("flight_rebook", JsonUtil.toJsonObject(rebookSubModel), new BaseJSCallBack<ApiReturnValue<RebookSubResult>>(callBackBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                JSONObject jsonObject = (JSONObject) rtnValue;
                ApiReturnValue<RebookSubResult> returnValue = new ApiReturnValue<>();
                returnValue.setCode(jsonObject.optInt("resultCode"));
                returnValue.setMessage(jsonObject.optString("resultMessage"));
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    RebookSubResult subResult = JsonTools.getBean(data.toString(), RebookSubResult.class);
                    returnValue.setReturnValue(subResult);
                }
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * Fetches a coupon advert for the given value.
     */
    @Override
    public long queryCouponAd(String orderNumber, ZTCallbackBase<FlightCouponAd> couponAdbase) {
        JSONObject p =new JSONObject();
        try {
            // The value passed in as orderNumber is sent under the key phoneNumber.
            p.put("phoneNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("flight_getCouponAd", p, new BaseJSCallBack<FlightCouponAd>(couponAdbase) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightCouponAd flightCouponAd = JsonTools.getBean(rtnValue.toString(), FlightCouponAd.class);
                cb.onSuccess(flightCouponAd);
            }
        });

    }

    /**
     * Sends the serialized resend model to flight_appendInvoice. The reply is read as a plain
     * SubResult, not wrapped in ApiReturnValue as in submitOrder.
     */
    @Override
    public long resendDelivery(ResendDeliveryModel resendDeliveryModel, ZTCallbackBase<SubResult> resendBase) {
        return callJsMethod("flight_appendInvoice", JsonUtil.toJsonObject(resendDeliveryModel), new BaseJSCallBack<SubResult>(resendBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                SubResult subResult = JsonTools.getBean(rtnValue.toString(), SubResult.class);
                cb.onSuccess(subResult);
            }
        });
    }

    /**
     * Sends orderNumber to flight_getChatScence and parses the reply into FlightScence.
     */
    @Override
    public long queryScene(String orderNumber, ZTCallbackBase<FlightScence> sceneBase) {
        JSONObject p =new JSONObject();
        try {
            p.put("orderNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callJsMethod("flight_getChatScence", p, new BaseJSCallBack<FlightScence>(sceneBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightScence flightScence = JsonTools.getBean(rtnValue.toString(), FlightScence.class);
                cb.onSuccess(flightScence);
            }
        });
    }

    /**
     * Fetches recommendations shown with an order's detail.
     */
    @Override
    public long queryOrderDetailRecommend(OrderDetailRecommendRequest recommendRequest, ZTCallbackBase<List<OrderDetailRecommend>> recommendBase) {
        // The request object is nested under one recommendRequest key instead of being spread into
        // separate fields, so the script sees a single field holding the whole model.
        return callJsMethod("getRecommendInfo", packMulParms("recommendRequest", recommendRequest), new BaseJSCallBack<List<OrderDetailRecommend>>(recommendBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                List<OrderDetailRecommend> orderDetailRecommends = JsonTools.getBeanList(rtnValue.toString(), OrderDetailRecommend.class);
                cb.onSuccess(orderDetailRecommends);
            }
        });


    }

    /**
     * Sends orderNumber under form and orderType under payWay to orderPayByForm, then passes on
     * the raw reply.
     */
    @Override
    public long modifyOrder(String orderNumber, String orderType, ZTCallbackBase<Object> callbackBase) {
        return callJsMethod("orderPayByForm",
                packMulParms("form", orderNumber,"payWay",orderType), new BaseJSCallBack<Object>(callbackBase) {
                    @Override
                    public void onSuccess(Object rtnValue) {
                        cb.onSuccess(rtnValue);
                    }
                });

    }

    @Override
    public long queryPassengers(ZTCallbackBase<List<Passenger>> cb) {
        // An empty parameter object is sent, because the request carries no input.
        return callJsMethod("passengers", new JSONObject(), new BaseJSCallBack<List<Passenger>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                SYLog.info(rtnValue.toString());
                // Unlike the other list methods, the value is cast to JSONArray and converted
                // directly rather than through its text, so the script must return an array here.
                List<Passenger> passengers = JsonUtil.toList((JSONArray)rtnValue,Passenger.class);
                cb.onSuccess(passengers);
            }
        });
    }

    /**
     * Queries the price radar and parses the reply into FlightRadarResult.
     */
    @Override
    public long queryFlightRadar(FlightRadarQuery query, ZTCallbackBase<FlightRadarResult> cb) {
        return callJsMethod("flight_priceRadar", JsonUtil.toJsonObject(query), new BaseJSCallBack<FlightRadarResult>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightRadarResult response = JsonTools.getBean(rtnValue.toString(), FlightRadarResult.class);
                cb.onSuccess(response);
            }

            // Every script error is replaced by a TZError with code -1 and an empty message, so
            // callers see neither the script's own code nor its message.
            @Override
            public void onError(JSONObject rtnValue) {
                cb.onError(new TZError(-1, ""));
            }
        });
    }

    /**
     * Sends departCity under departCityCode, with departDate passed through as given, and parses a
     * FlightRecommendRoute.
     */
    @Override
    public long queryRecommendRoute(String departCity, String departDate, ZTCallbackBase<FlightRecommendRoute> cb) {
        return callJsMethod("flight_recommendRoute", packMulParms("departCityCode", departCity,"departDate", departDate), new BaseJSCallBack<FlightRecommendRoute>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightRecommendRoute recommendRoute = JsonTools.getBean(rtnValue.toString(), FlightRecommendRoute.class);
                cb.onSuccess(recommendRoute);
            }
        });
    }

    /**
     * Takes a ZTCallback rather than a ZTCallbackBase. The request is serialized whole and the
     * reply parsed as FlightFuzzySearchResult.
     */
    public long fuzzySearch(FuzzySearchRequest fuzzySearchRequest, ZTCallback<FlightFuzzySearchResult> callBack) {
        return callJsMethod("flight_fuzzySearch", JsonUtil.toJsonObject(fuzzySearchRequest), new BaseJSCallBack<FlightFuzzySearchResult>(callBack) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightFuzzySearchResult result = JsonTools.getBean(rtnValue.toString(), FlightFuzzySearchResult.class);
                cb.onSuccess(result);
            }
        });
    }

    /**
     * Issues a coupon package tied to an order.
     */
    public long issueCoupon(int packageId, String orderNumber, ZTCallbackBase<FlightIssueCouponResponse> callbackBase) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNumber",orderNumber);
        } catch (JSONException e) {
        }
        // The order number is wrapped in its own JSONObject and sent as the ext value beside
        // packageId, so the script receives it nested as ext.orderNumber.
        return callJsMethod("flight_issueCoupon", packMulParms("packageId", packageId, "ext", jsonObject), new BaseJSCallBack<FlightIssueCouponResponse>(callbackBase) {
            @Override
            public void onSuccess(Object rtnValue) {
                FlightIssueCouponResponse response = JsonTools.getBean(rtnValue.toString(), FlightIssueCouponResponse.class);
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Serializes a train query whole for the route recommendation and maps the reply to a list of
     * RouteRecommend.
     */
    public long getRouteRecommend(TrainQuery trainQuery, ZTCallbackBase<List<RouteRecommend>> cb) {
        return callJsMethod("getRouteRecommendForTrafficQuery", JsonUtil.toJsonObject(trainQuery), new BaseJSCallBack<List<RouteRecommend>>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                List<RouteRecommend> response = JsonTools.getBeanList(rtnValue.toString(), RouteRecommend.class);
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Sends the serialized nearby-airport query to flight_nearbyAirportRecommend and parses the
     * reply into NearbyAirportResponse.
     */
    public long getNearbyAirport(NearbyAirportQuery query, ZTCallbackBase<NearbyAirportResponse> cb) {
        return callJsMethod("flight_nearbyAirportRecommend", JsonUtil.toJsonObject(query), new BaseJSCallBack<NearbyAirportResponse>(cb) {
            @Override
            public void onSuccess(Object rtnValue) {
                NearbyAirportResponse response = JsonTools.getBean(rtnValue.toString(), NearbyAirportResponse.class);
                cb.onSuccess(response);
            }
        });
    }
}
