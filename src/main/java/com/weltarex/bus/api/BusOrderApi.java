/*
 * Bus ticket order and payment calls: submitting, cancelling, deleting, listing and reading
 * orders, checking whether a trip can be booked, reading the home notice, fetching payment tokens
 * and reporting a payment. Every method fills the inherited url and params fields before one
 * inherited request call (postJsonWithHead, postFunction or getFunction). It then copies code,
 * message and, where present, a parsed value into an ApiReturnValue. checkBook and the Weixin and
 * QQ token calls name the server method through a "method" param and assign no url.
 * getTenpayQQPayToken, payProcessing and recommendBusReturnTicket catch exceptions and return
 * whatever was set before the failure; the other methods let AppException propagate.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.model.BusOrderDetailModel;
import com.weltarex.bus.model.BusOrderModel;
import com.weltarex.bus.model.BusSubmitOrderModel;
import com.weltarex.bus.model.CheckBookModel;
import com.weltarex.bus.model.NoticeModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.WeiXinPayMode;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.Md5Util;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * *******************************************
 * <p>
 * 汽车票订单接口
 * <p>
 ********************************************
 */
public class BusOrderApi extends BaseBusAPI {

    /**
     * 提交订单
     */
    public ApiReturnValue<BusOrderModel> addOrder(BusSubmitOrderModel busSubmitOrderModel) throws AppException {
        // The server method name is appended to postJsonUrl, which is the pattern most calls in
        // this class use.
        url = postJsonUrl + "order.addOrder";
        ApiReturnValue<BusOrderModel> apiReturnValue = new ApiReturnValue<>();

        // Invoice fields are sent only when invoice info is present; otherwise none of the three
        // invoice keys is added.
        if (busSubmitOrderModel.getInvoiceInfo() != null) {
            params.put("invoiceInfoContactName", busSubmitOrderModel.getInvoiceInfo().getInvoiceName());
            params.put("invoiceInfoAddress", busSubmitOrderModel.getInvoiceInfo().getAddress());
            params.put("invoiceInfoZipCode", busSubmitOrderModel.getInvoiceInfo().getZipCode());
        }

        //推广来源utm_source代码
        String ctripUtmSource = busSubmitOrderModel.getUtmSource();
        String utmSource = "";
        // The client type picks both the ref tag and the suffix appended to the caller's utm
        // source. The checks run in order, so a BUS client never reaches the isZXApp test. For
        // example, a utm source of "abc" on a BUS client becomes "abc|DL" here.
        if (Config.clientType == Config.ClientType.BUS) {
            params.put("ref", "weltarex_bus_bus");
            utmSource = ctripUtmSource + "|DL";
        } else if (Config.clientType == Config.ClientType.BUS_12308) {
            params.put("ref", "weltarex_bus_12308");
            utmSource = ctripUtmSource + "|12308";
        } else if (Config.clientType == Config.ClientType.BUS_QUNAR) {
            params.put("ref", "weltarex_bus_qunar");
            utmSource = ctripUtmSource + "|qunar";
        } else if (AppUtil.isZXApp()) {
            params.put("ref", "weltarex_bus_zhixing");
            utmSource = ctripUtmSource + "|ZX";
        } else {
            params.put("ref", "weltarex_bus_train");
            utmSource = ctripUtmSource + "|TY";
        }
        // A "|TY" suffix is then added for every client, so the BUS example ends as "abc|DL|TY"
        // and the fallback branch ends as "abc|TY|TY".
        utmSource = utmSource + "|TY";
        // clientType is sent separately from ref; its value comes from getBusOrderClientType, not
        // from the branch above.
        params.put("clientType", getBusOrderClientType());
        params.put("couponCode", busSubmitOrderModel.getCouponCode());
        params.put("useCouponClientType", "1");
        // Numeric fields are appended to "" so they are sent as strings.
        params.put("takeChildCnt", busSubmitOrderModel.getTakeChildCnt() + "");
        params.put("fromCityName", busSubmitOrderModel.getFromCityName());
        params.put("toCityName", busSubmitOrderModel.getToCityName());
        params.put("fromStationName", busSubmitOrderModel.getFromStationName());
        params.put("toStationName", busSubmitOrderModel.getToStationName());
        params.put("ticketDate", busSubmitOrderModel.getTicketDate());
        params.put("ticketTime", busSubmitOrderModel.getTicketTime());
        params.put("busNumber", busSubmitOrderModel.getBusNumber());
        params.put("contactName", busSubmitOrderModel.getContactName());
        params.put("contactMobile", busSubmitOrderModel.getContactMobile());
        params.put("contactPaperType", busSubmitOrderModel.getContactPaperType());
        params.put("contactPaperNum", busSubmitOrderModel.getContactPaperNum());
        params.put("DispatchTicketInfo", busSubmitOrderModel.getDispatchTicketInfo());
        params.put("utmSource", utmSource);
        params.put("SourceId", busSubmitOrderModel.getSourceId());
        params.put("ticketType", busSubmitOrderModel.getTicketType());

        // Each passenger identity gets its own key, numbered from 1, so an array of two gives
        // identityInfo1 and identityInfo2. The identityInfoCount sent next comes from a separate
        // getter, not from this array's length.
        for (int i = 0; i < busSubmitOrderModel.getIdentityInfo().length; i++) {
            params.put("identityInfo" + (i + 1), busSubmitOrderModel.getIdentityInfo()[i]);
        }
        params.put("identityInfoCount", busSubmitOrderModel.getIdentityInfoCount() + "");
        params.put("clientInfo", busSubmitOrderModel.getClientInfo());
        // tm carries the current time in milliseconds since the epoch.
        params.put("tm", "" + new Date().getTime());
        params.put("busType", busSubmitOrderModel.getBusType());
        params.put("toTime", busSubmitOrderModel.getToTime());
        params.put("toDays", busSubmitOrderModel.getToDays() + "");
        params.put("selectServicePackage2", busSubmitOrderModel.getSelectServicePackage());
        params.put("productPackageId", busSubmitOrderModel.getProductPackageId());
        params.put("acceptFreeInsurance", busSubmitOrderModel.getAcceptFreeInsurance() + "");
        params.put("acceptFromDateFloating", busSubmitOrderModel.getAcceptFromDateFloating() + "");
        params.put("couponId", busSubmitOrderModel.getCouponId());

        JSONObject orderJson = postJsonWithHead();

        int code;
        String message;
        Object tempObject;

        // Two response shapes are handled. One carries code, message and return. The other carries
        // msg_info and data, and its numeric code is derived from the message text by
        // MsgConvertToCode.
        if (orderJson.has("code")) {
            code = orderJson.optInt("code");
            message = orderJson.optString("message");
            tempObject = orderJson.opt("return");
        } else {
            message = orderJson.optString("msg_info");
            code = MsgConvertToCode(message);

            tempObject = orderJson.opt("data");
        }

        BusOrderModel orderModel = new BusOrderModel();
        // The order id and number are read only when the payload is a JSON object. Otherwise the
        // return value stays unset, and callers see only code and message.
        if (tempObject != null && !tempObject.equals("") && tempObject instanceof JSONObject) {
            JSONObject valueJson = (JSONObject) tempObject;
            orderModel.setOrderId(valueJson.optString("orderId"));
            orderModel.setOrderNumber(valueJson.optString("orderNumber"));
            apiReturnValue.setReturnValue(orderModel);
        }
        apiReturnValue.setCode(code);
        apiReturnValue.setMessage(message);

        return apiReturnValue;
    }

    /**
     * 取消订单
     */
    public ApiReturnValue<String> cancelOrder(String orderNumber, String cancelDttm) throws AppException {
        url = postJsonUrl + "order.cancelOrder";
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<String>();

        params.put("orderNumber", orderNumber);
        params.put("cancelDttm", cancelDttm);

        JSONObject orderJson = postJsonWithHead();
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));

        // The "return" field is passed back as text; optString yields an empty string when it is
        // absent.
        apiReturnValue.setReturnValue(orderJson.optString("return"));

        return apiReturnValue;
    }

    /**
     * 删除订单
     */
    public ApiReturnValue<String> deleteOrder(String orderNumber) throws AppException {
        // Unlike the other order calls, this one builds its url from baseurl rather than
        // postJsonUrl.
        url = baseurl + "order.delete";
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<String>();

        params.put("orderNumber", orderNumber);
        JSONObject orderJson = postJsonWithHead();

        // The log call is wrapped so that an exception while building the log text is only
        // printed.
        try {
            SYLog.error("delOrder .. " + orderJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));
        apiReturnValue.setReturnValue(orderJson.optString("return"));

        return apiReturnValue;
    }

    /**
     * 获取订单详情
     */
    public ApiReturnValue<BusOrderDetailModel> getOrderDetail(String orderNumber) throws AppException {
        url = postJsonUrl + "order.detail";
        ApiReturnValue<BusOrderDetailModel> apiReturnValue = new ApiReturnValue<>();

        params.put("orderNumber", orderNumber);
        JSONObject orderJson = postJsonWithHead();
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));

        // When "return" is not an object, the result's value is null. Otherwise JsonTools binds it
        // to BusOrderDetailModel after both orderState and orderStatus are logged.
        JSONObject valueJson = orderJson.optJSONObject("return");
        BusOrderDetailModel busOrderDetailModel = null;
        if (valueJson != null) {
            SYLog.error("orderState = " + valueJson.optString("orderState") + ",orderStatus = " + valueJson.optString("orderStatus"));
            busOrderDetailModel = JsonTools.getBean(valueJson.toString(), BusOrderDetailModel.class);
        }
        apiReturnValue.setReturnValue(busOrderDetailModel);
        return apiReturnValue;
    }

    /**
     * 电子票退票
     */
    public ApiReturnValue<String> refundTicket(String orderNumber, String ticketId) throws AppException {
        url = postJsonUrl + "order.refundTicket";
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();

        params.put("orderNumber", orderNumber);
        params.put("ticketId", ticketId);
        JSONObject orderJson = postJsonWithHead();
        // Only code and message are read, and no return value is set, so callers judge the refund
        // from the code alone.
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));

        return apiReturnValue;
    }

    /**
     * 获取订单列表
     */
    public ApiReturnValue<ArrayList<BusOrderDetailModel>> getOrderList() throws AppException {
        ApiReturnValue<ArrayList<BusOrderDetailModel>> apiReturnValue = new ApiReturnValue<>();
        url = postJsonUrl + "order.list";
        JSONObject orderJson = postJsonWithHead();
        apiReturnValue.setCode(orderJson.optInt("code"));
        apiReturnValue.setMessage(orderJson.optString("message"));

        JSONArray jsonArray = orderJson.optJSONArray("return");
        ArrayList<BusOrderDetailModel> busOrderEleModels = new ArrayList<>();
        // A missing array leaves the empty list created above, so callers get a non-null list
        // either way.
        if (jsonArray != null) {
            busOrderEleModels = (ArrayList<BusOrderDetailModel>) JsonTools.getBeanList(jsonArray.toString(), BusOrderDetailModel.class);
        }
        apiReturnValue.setReturnValue(busOrderEleModels);

        return apiReturnValue;
    }

    /**
     * 获取首页公告
     */
    public ApiReturnValue<NoticeModel> getHomeNotice() throws AppException {
        ApiReturnValue<NoticeModel> apiReturnValue = new ApiReturnValue<>();
        // url is set to restApi, and the server method is chosen by the "method" param;
        // getBusClient_type supplies the client_type value.
        url = restApi;

        String clientType = getBusClient_type();

        params.put("client_type", clientType);
        params.put("business_type", "bus");
        params.put("method", "notice.getHomeNotice");

        // Only the "return" object is read; code and message are not copied into the result by
        // this method.
        JSONObject valueJson = getFunction().optJSONObject("return");
        NoticeModel noticeModel = null;
        if (valueJson != null) {
            noticeModel = JsonTools.getBean(valueJson.toString(), NoticeModel.class);
        }
        apiReturnValue.setReturnValue(noticeModel);
        return apiReturnValue;
    }

    /**
     * 检测预订接口
     */
    public ApiReturnValue<CheckBookModel> checkBook(String fromCity, String toCity, String fromStation, String toStation, String busNumber, String hashkey, String fromDate, String fromTime, String symbol) throws AppException {
        ApiReturnValue<CheckBookModel> apiReturnValue = new ApiReturnValue<>();

        // This method assigns no url; the server method and version are passed as the method and v
        // params.
        params.put("method", "product.checkBook");
        params.put("v", "1.0");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromStation", fromStation);
        params.put("toStation", toStation);
        params.put("busNumber", busNumber);
        params.put("fromDate", fromDate);
        params.put("fromTime", fromTime);
        params.put("hashkey", hashkey);

        // symbol is optional and is sent only when non-empty.
        if (StringUtil.strIsNotEmpty(symbol)) {
            params.put("symbol", symbol);
        }

        // The model starts non-null, so callers receive an empty CheckBookModel when "return" is
        // missing.
        CheckBookModel checkBookModel = new CheckBookModel();

        JSONObject jsonObject = getFunction();
        apiReturnValue.setCode(jsonObject.optInt("code"));
        apiReturnValue.setMessage(jsonObject.optString("message"));

        JSONObject valueJson = jsonObject.optJSONObject("return");
        if (valueJson != null) {
            checkBookModel = JsonTools.getBean(valueJson.toString(), CheckBookModel.class);
        }
        apiReturnValue.setReturnValue(checkBookModel);
        return apiReturnValue;
    }

    //获取微信支付token
    public ApiReturnValue<WeiXinPayMode> getWeixinPayToken(String orderNumber) throws AppException {
        ApiReturnValue<WeiXinPayMode> apiReturnValue = new ApiReturnValue<>();
        params.put("method", "payment.getWeixinPaymentToken");
        params.put("orderNumber", orderNumber);

        // payment_type is chosen from the app or client type, with isBusApp tested first. If no
        // branch matches, no payment_type is sent.
        if (AppUtil.isBusApp()) {
            params.put("payment_type", "weixinbus");
        } else if (Config.clientType == Config.ClientType.ZX) {
            params.put("payment_type", "zxhc");
        } else if (Config.clientType == Config.ClientType.TY) {
            params.put("payment_type", "weixinmobile");
        } else if (Config.clientType == Config.ClientType.QP) {
            params.put("payment_type", "qhcp");
        } else if (Config.clientType == Config.ClientType.JP) {
            params.put("payment_type", "jpskb");
        } else if (Config.clientType == Config.ClientType.ZS) {
            params.put("payment_type", "dpzs");
        } else if (Config.clientType == Config.ClientType.GT) {
            params.put("payment_type", "gtpw");
        } else if (Config.clientType == Config.ClientType.ZXBUS) {
            params.put("payment_type", "zxbus");
        } else if (Config.clientType == Config.ClientType.ZXJP) {
            params.put("payment_type", "zxjp");
        }

        JSONObject jsonObject = getFunction();
        apiReturnValue.setCode(jsonObject.optInt("code"));
        apiReturnValue.setMessage(jsonObject.optString("message"));
        // The payload of this call is read from "result", not "return".
        JSONObject valueJson = jsonObject.optJSONObject("result");
        WeiXinPayMode wx = null;
        if (valueJson != null) {
            wx = JsonTools.getBean(valueJson.toString(), WeiXinPayMode.class);
        }
        apiReturnValue.setReturnValue(wx);
        return apiReturnValue;
    }

    //腾讯QQ支付
    public ApiReturnValue<String> getTenpayQQPayToken(String orderNumber) {
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        // AppException is caught and printed, so on failure the caller gets whatever code and
        // message were set before the error.
        try {
            params.put("method", "payment.getTenpayQQPaymentToken");
            params.put("orderNumber", orderNumber);
            JSONObject jsonObject = getFunction();
            apiReturnValue.setCode(jsonObject.optInt("code"));
            apiReturnValue.setMessage(jsonObject.optString("message"));
            JSONObject valueJson = jsonObject.optJSONObject("result");
            String wx = null;
            if (valueJson != null) {
                // The token is the tokenId string inside "result"; it stays null when "result" is
                // not an object.
                wx = valueJson.optString("tokenId");
            }
            apiReturnValue.setReturnValue(wx);
        } catch (AppException e) {
            e.printStackTrace();
        }
        return apiReturnValue;
    }


    /**
     * 获取支付宝token
     */
    public ApiReturnValue<String> getAlipayPayToken(String orderNumber) throws AppException {
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();

        url = "http://payment.rail.example/index.php?param=/alipay/call.html";
        params.put("orderNumber", orderNumber);
        // The sign is the MD5, computed by Md5Util, of the order number followed by a fixed
        // suffix.
        String sign = Md5Util.md5(orderNumber + "YOUR_SIGN_SALT");
        params.put("sign", sign);
        // Bus and TY apps share one payType. When neither this check nor the ZX check matches, no
        // payType is sent.
        if (AppUtil.isBusApp() || AppUtil.isTYApp()) {
            params.put("payType", "alipaytieyou");
        } else if (AppUtil.isZXApp()) {
            params.put("payType", "alipayzhixing");
        }

        // This call uses postFunction rather than postJsonWithHead and returns the "return" field
        // as text.
        JSONObject apiJsonObject = postFunction();
        apiReturnValue.setCode(apiJsonObject.optInt("code"));
        apiReturnValue.setMessage(apiJsonObject.optString("message"));
        apiReturnValue.setReturnValue(apiJsonObject.optString("return"));
        return apiReturnValue;
    }

    /**
     * 上传支付宝支付信息
     */
    public ApiReturnValue<String> payProcessing(String orderNumber, String paymentTypeCode, String tradeNo, String realPay) {
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        // Any exception is caught and printed, so on failure the result may hold no code or
        // message.
        try {
            url = postJsonUrl + "order.payProcessing";

            params.put("orderNumber", orderNumber);
            // The caller's paymentTypeCode is sent unchanged as paymentType.
            params.put("paymentType", paymentTypeCode);
            params.put("tradeNo", tradeNo);
            params.put("realPay", realPay);

            JSONObject orderJson = postJsonWithHead();

            apiReturnValue.setCode(orderJson.optInt("code"));
            apiReturnValue.setMessage(orderJson.optString("message"));
            String valueString = orderJson.optString("return");
            apiReturnValue.setReturnValue(valueString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiReturnValue;
    }

    /**
     * 门票带出汽车票
     */
    public ApiReturnValue<String> recommendBusReturnTicket( String fromCity,String toCity) {
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        try {
            url = postJsonUrl + "product.recommendBusReturnTicket";
            // In debug builds the url built above is replaced by a fixed debug endpoint.
            if(ZTConfig.isDebug){
                url="http://ws.recommend.bus.corp.example/index.php?param=/api/home&method=product.recommendBusReturnTicket";
            }

            params.put("fromCity", fromCity);
            params.put("toCity", toCity);

            JSONObject orderJson = postJsonWithHead();

            // Only code and message are kept, and no return value is set.
            apiReturnValue.setCode(orderJson.optInt("code"));
            apiReturnValue.setMessage(orderJson.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiReturnValue;
    }

}
