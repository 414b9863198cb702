/*
 * Sends each step of a multi-step booking flow to one route endpoint and turns the reply into a
 * RouteResultModel that tells the caller what comes next. Each fetch variant sets the inherited
 * url and fills params with the core entries (website, mainStep, subStep, initialBusInfo) plus the
 * optional data it accepts, then passes the JSON from postJsonWithHead() to parseRouteResult.
 * sendRouteRequest is separate: it builds a raw OkHttp request from a header object and returns
 * the body text. Every fetch variant calls a getter on initialBusInfo, so it must not be null.
 */
package com.weltarex.bus.zl.api;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.weltarex.bus.zl.model.AccountModel;
import com.weltarex.bus.zl.model.InitialBusInfoModel;
import com.weltarex.bus.zl.model.RouteResultModel;
import com.weltarex.bus.zl.model.ThirdParamsModel;
import com.weltarex.bus.zl.model.ZLApiReturnValue;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.weltarex.bus.zl.model.ZLContactInfo;
import com.weltarex.bus.zl.model.ZLPassengerModel;
import com.weltarex.bus.zl.utils.ZLConstants;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RouteApi extends BaseBusAPI {

    private String resultKey = "result";
    private String dataKey = "data";
    private String routeUrl =
            "https://m.travel.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&action=czl/route";

    /**
     * Always returns a value holding a RouteResultModel, never null; when the key is missing,
     * empty, or not a JSON object, the model keeps its defaults and only code and message carry
     * information.
     */
    private ZLApiReturnValue<RouteResultModel> parseRouteResult(JSONObject json, String key) {
        ZLApiReturnValue<RouteResultModel> returnValue = new ZLApiReturnValue<RouteResultModel>();
        returnValue.setCode(json.optInt("code"));
        returnValue.setMessage(json.optString("message"));
        Object result = json.opt(key);
        RouteResultModel resultModel = new RouteResultModel();
        if (result != null && !result.toString().isEmpty()) {
            if (result instanceof JSONObject) {
                JSONObject resultJson = (JSONObject) result;
                // When resultType is absent or not numeric, the DEFAULT constant's value is used
                // in its place.
                int resultType = resultJson.optInt("resultType", ZLConstants.RESULT_TYPE.DEFAULT
                        .valueOf());
                // For the THIRD type the whole result object, not a sub-field, is mapped onto
                // ThirdParamsModel; the fields below are still read for every type.
                if (resultType == ZLConstants.RESULT_TYPE.THIRD.valueOf()) {
                    ThirdParamsModel thirdParams = JsonTools.getBean(result.toString(),
                            ThirdParamsModel.class);
                    resultModel.setThirdParamsModel(thirdParams);
                }
                resultModel.setNextAction(resultJson.optString("nextAction"));
                resultModel.setResultType(resultType);
                // requiredParam names another key of the same object whose value becomes
                // resultData; for {"requiredParam":"captcha","captcha":"x1"} this stores
                // requiredParam "captcha" and resultData "x1". A missing requiredParam reads as ""
                // and leaves both unset.
                String rParams = resultJson.optString("requiredParam");
                if (rParams != null && !rParams.isEmpty()) {
                    resultModel.setRequiredParam(rParams);
                    resultModel.setResultData(resultJson.optString(rParams));
                }
                // Becomes 0 when the field is absent or not numeric.
                resultModel.setServiceFee(resultJson.optInt("serviceFee"));
            }
        }
        returnValue.setReturnValue(resultModel);
        return returnValue;
    }

    /**
     * Passenger step: besides the core entries it adds accountInfo and addPassenger as JSON text
     * when non-null, and passengers as an already serialized string when non-empty.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteWithPassenger(
            InitialBusInfoModel initialBusInfo,
            AccountModel accountInfo,
            ZLPassengerModel addPassenger,
            String passengers,
            ZLBaseInfo baseInfo,
            String mainStep,
            String subStep,
            String otherInfoKey,
            String otherInfoValue,
            String response) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        params.put("subStep", subStep);
        // The caller-chosen pair is added only when both key and value are non-empty; since it
        // shares the map, a key such as "response" or "passengers" is replaced by the matching put
        // further down when that argument is given.
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            params.put(otherInfoKey, otherInfoValue);
        }
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        if (accountInfo != null) {
            params.put("accountInfo", JsonTools.getJsonString(accountInfo));
        }
        if (addPassenger != null) {
            params.put("addPassenger", JsonTools.getJsonString(addPassenger));
        }
        if (passengers != null && !passengers.isEmpty()) {
            params.put("passengers", passengers);
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }

    /**
     * Smallest variant: the core entries, plus baseInfo, the extra pair and response when present.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteBasic(InitialBusInfoModel initialBusInfo,
            ZLBaseInfo baseInfo,
            String mainStep,
            String subStep,
            String otherInfoKey,
            String otherInfoValue

            , String response) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        params.put("subStep", subStep);
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            params.put(otherInfoKey, otherInfoValue);
        }
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }

    /**
     * Same entries as fetchRouteBasic, with accountInfo added as JSON text when non-null.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteWithAccount(InitialBusInfoModel initialBusInfo,
                                                            AccountModel accountInfo,
                                                            ZLBaseInfo baseInfo,
                                                            String mainStep,
                                                            String subStep,
                                                            String otherInfoKey,
                                                            String otherInfoValue

            , String response) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        if (accountInfo != null) {
            params.put("accountInfo", JsonTools.getJsonString(accountInfo));
        }
        params.put("subStep", subStep);
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            params.put(otherInfoKey, otherInfoValue);
        }
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }

    /**
     * Contact step: busLineInfo is put even when null or empty, while contactInfo is added as JSON
     * text only when non-null.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteWithContact(
            InitialBusInfoModel initialBusInfo,
            AccountModel accountInfo,
            ZLBaseInfo baseInfo,
            String mainStep,
            String subStep,
            String otherInfoKey,
            String otherInfoValue,
            String response,
            String passengers,
            ZLContactInfo contactInfo,
            String busLineInfo) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("busLineInfo", busLineInfo);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (accountInfo != null) {
            params.put("accountInfo", JsonTools.getJsonString(accountInfo));
        }
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        params.put("subStep", subStep);
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        if (passengers != null && !passengers.isEmpty()) {
            params.put("passengers", passengers);
        }
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            // Put after response and passengers, so a colliding key overrides those, while
            // contactInfo, put next, still wins over it.
            params.put(otherInfoKey, otherInfoValue);
        }
        if (contactInfo != null) {
            params.put("contactInfo", JsonTools.getJsonString(contactInfo));
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }

    /**
     * Fullest variant: busLineInfo, vendorInfo, orderNumber and passengers are each added only
     * when non-empty, and all are put after the extra pair, so they take precedence if its key
     * matches one of them.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteFull(
            InitialBusInfoModel initialBusInfo,
            AccountModel accountInfo,
            ZLBaseInfo baseInfo,
            String mainStep,
            String subStep,
            String otherInfoKey,
            String otherInfoValue,
            String response,
            String busLineInfo,
            String passengers,
            String vendorInfo,
            String orderNumber) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (accountInfo != null) {
            params.put("accountInfo", JsonTools.getJsonString(accountInfo));
        }
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        params.put("subStep", subStep);
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            params.put(otherInfoKey, otherInfoValue);
        }
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        if (busLineInfo != null && !busLineInfo.isEmpty()) {
            params.put("busLineInfo", busLineInfo);
        }
        if (vendorInfo != null && !vendorInfo.isEmpty()) {
            params.put("vendorInfo", vendorInfo);
        }
        if (orderNumber != null && !orderNumber.isEmpty()) {
            params.put("orderNumber", orderNumber);
        }
        if (passengers != null && !passengers.isEmpty()) {
            params.put("passengers", passengers);
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }

    /**
     * Used when the header names no Content-Type, so the body is then sent as UTF-8 form data.
     */
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    // Sends a request whose protocol, method and headers are taken from the given header object.
    public ZLApiReturnValue<String> sendRouteRequest(String url, String data,
                                                     com.alibaba.fastjson.JSONObject header, String body,
                                                     BaseApiImpl.IPostListener<ZLApiReturnValue<String>> postListener) throws AppException {
        // The only content this value can get is the response body text: code and message are
        // never set, and the value stays empty on a non-success status or on any exception, which
        // is printed and swallowed. A new client is built for every call.
        ZLApiReturnValue<String> returnValue = new ZLApiReturnValue<String>();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        try {
            List<Protocol> protocols = new ArrayList<>();
            // The protocol string is matched without regard to case; HTTP/1.0 is also mapped to
            // HTTP_1_1 because OkHttp does not accept HTTP/1.0 in its protocol list.
            if ("HTTP/1.1".equalsIgnoreCase(header.getString("protocol"))) {
                protocols.add(Protocol.HTTP_1_1);
            } else if ("HTTP/1.0".equalsIgnoreCase(header.getString("protocol"))) {
                protocols.add(Protocol.HTTP_1_1);
            } else if ("HTTP/2.0".equalsIgnoreCase(header.getString("protocol"))) {
                protocols.add(Protocol.HTTP_2);
            }
            // OkHttp requires HTTP/1.1 in the list, so it is appended when missing; "HTTP/2.0"
            // thus yields [HTTP_2, HTTP_1_1], and an absent or unknown protocol yields [HTTP_1_1].
            if (!protocols.contains(Protocol.HTTP_1_1)) {
                protocols.add(Protocol.HTTP_1_1);
            }
            mOkHttpClient.setRetryOnConnectionFailure(true);
            mOkHttpClient.setProtocols(protocols);
            String method = header.getString("method");
            if (method == null || method.isEmpty()) {
                method = "GET";
            }
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // Content-Type is read on its own because it also chooses the body's media type below.
            String contentType = header.getString("Content-Type");
            if (contentType != null && !contentType.isEmpty()){
                builder.header("Content-Type", contentType);
            }
            // Each entry with a non-null key and value becomes a header, including the protocol
            // and method keys and Content-Type again; header() replaces any earlier value of the
            // same name.
            Iterator ite = header.entrySet().iterator();
            while (ite != null && ite.hasNext()) {
                Object object = ite.next();
                if (object == null || !(object instanceof Map.Entry)) {
                    continue;
                }
                Map.Entry entry = (Map.Entry) object;
                Object key = entry.getKey();
                Object object1 = entry.getValue();
                if (key == null || object1 == null) {
                    continue;
                }
                // Leaving Accept-Encoding to OkHttp lets it request gzip itself and decompress the
                // body transparently; a caller-set value would leave compressed bytes for
                // string().
                if (key.toString().equalsIgnoreCase("Accept-Encoding")) {
                    continue;
                }
                builder.header(key.toString(), object1.toString());
            }
            // A body is attached only for a non-GET method with a non-null body; otherwise
            // method() is never called and the builder's default GET is sent, whatever method the
            // header named.
            if (!method.equalsIgnoreCase("GET") && body != null) {
                RequestBody requestBody = null;
                if (contentType == null || contentType.isEmpty()){
                    requestBody = RequestBody.create(FORM_MEDIA_TYPE, body);
                } else {
                    MediaType mediaType = MediaType.parse(contentType);
                    requestBody = RequestBody.create(mediaType, body);
                }
                builder.method(method, requestBody);
            }
            Request request = builder.build();
            Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it; the other branch closes
                // the body so the connection is released.
                returnValue.setReturnValue(response.body().string());
            } else {
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    /**
     * Same entries as fetchRouteWithContact, but here the extra pair is put before passengers and
     * contactInfo, so those two win if its key matches theirs.
     */
    public ZLApiReturnValue<RouteResultModel> fetchRouteWithContactAndPassengers(
            InitialBusInfoModel initialBusInfo,
            AccountModel accountInfo,
            ZLBaseInfo baseInfo,
            String mainStep,
            String subStep,
            String otherInfoKey,
            String otherInfoValue,
            String response,
            String passengers,
            ZLContactInfo contactInfo,
            String busLineInfo) throws AppException {
        url = routeUrl;
        params.put("website", initialBusInfo.getBookingWebsite());
        params.put("mainStep", mainStep);
        params.put("busLineInfo", busLineInfo);
        params.put("initialBusInfo", JsonTools.getJsonString(initialBusInfo));
        if (accountInfo != null) {
            params.put("accountInfo", JsonTools.getJsonString(accountInfo));
        }
        if (baseInfo != null) {
            params.put("baseInfo", JsonTools.getJsonString(baseInfo));
        }
        params.put("subStep", subStep);
        if (otherInfoKey != null && !otherInfoKey.isEmpty() && otherInfoValue != null && !otherInfoValue
                .isEmpty()) {
            params.put(otherInfoKey, otherInfoValue);
        }
        if (response != null && !response.isEmpty()) {
            params.put("response", response);
        }
        if (passengers != null && !passengers.isEmpty()) {
            params.put("passengers", passengers);
        }
        if (contactInfo != null) {
            params.put("contactInfo", JsonTools.getJsonString(contactInfo));
        }
        return parseRouteResult(postJsonWithHead(), resultKey);
    }
}
