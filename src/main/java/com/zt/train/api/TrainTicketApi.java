/*
 * Sends named actions to remote JSON services for train stops, ticket details, orders, refunds,
 * notices, station and config lists, app setup and action logs, and turns each reply into an
 * ApiReturnValue or a model. Each method works the same way on state it inherits: it sets baseUrl
 * (the order and account calls leave it as is), fills the shared params with an "action" name and
 * its fields, then calls postJsonFunction or postJsonWithHead. So every field has to be in params
 * before the post, which sends what params holds at that moment. The reply's "ResponseStatus"
 * object is read through setHeader and isOk, or checked by hand against its "Ack" value. A result
 * code of 1 means success and -1 failure, though several methods replace it with a code taken from
 * the reply body.
 */
package com.zt.train.api;

import com.zt.base.AppException;
import com.zt.base.api.CtripBaseAPI;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.ConfigModel;
import com.zt.base.model.DeliverByAreaIdModel;
import com.zt.base.model.PublicNoticeModel;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.TrainStationModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.DGOrderListModel;
import com.zt.base.model.train6.Train;
import com.zt.base.utils.AES;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.Md5Util;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.train.model.AppInitModel;
import com.zt.train.model.CheckCodeModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.JsScriptUpdateModel;
import com.zt.train.model.PreHoldSeatModel;
import com.zt.train.model.ScenceInfoModel;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.model.Train6WayStationModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声明根据乘车日期、路线、代理途径点等条件能够提供的票务服务
 */
public class TrainTicketApi extends CtripBaseAPI {
	
	/**
	 * 验证码
	 * @throws AppException 
	 */
	public ApiReturnValue<CheckCodeModel> requestCheckCode(String action, String checkCodeUser, String checkCodeKey, String checkCodeValue) throws AppException{
		// Requests a check code and returns its key and base64 image. pinNumber is the device UUID
		// followed by the server time as a 14-digit yyyyMMddHHmmss string, so it differs on each
		// call. token is upper(MD5(upper(MD5(platformCode + checkCodeUser)) + pinNumber)). The
		// server gets both pinNumber and token, so the two must be built from the same pinNumber
		// value.
		ApiReturnValue<CheckCodeModel> result=new ApiReturnValue<>();
		String pinNumber=AppUtil.getUUID(ZTConfig.getApplication()) + DateUtil.DateToStr(PubFun.getServerTime(), "yyyyMMddHHmmss");
		String platformCode="YOUR_CHECK_CODE_SALT";
		String token = Md5Util.md5(Md5Util.md5(platformCode + checkCodeUser).toUpperCase() + pinNumber).toUpperCase();
		// Keys are case sensitive, so "action" and "Action" are two separate fields. "action"
		// names the service action, "CheckCodeService", and "Action" carries the caller's own
		// action argument.
		params.put("action", "CheckCodeService");
		params.put("Action", action);
		params.put("CheckCodeUser", checkCodeUser);
		params.put("Channel", "tieyouapp");
		params.put("PINNumber", pinNumber);
		params.put("Token", token);
		// A null or empty key or value is left out of the request entirely instead of being sent
		// as an empty field.
		if(StringUtil.strIsNotEmpty(checkCodeKey)){
			params.put("CheckCodeKey", checkCodeKey);
		}
		if(StringUtil.strIsNotEmpty(checkCodeValue)){
			params.put("CheckCodeValue", checkCodeValue);
		}
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		JSONObject jsonObject=postJsonFunction();
		if(jsonObject!=null){
			JSONObject headerJson=jsonObject.optJSONObject("ResponseStatus");
			if(headerJson!=null){
				String ack=headerJson.optString("Ack");
				// Success needs Ack to equal "Success" exactly. Any other Ack, a missing
				// ResponseStatus or a null reply sets code -1 and leaves no return value.
				if(StringUtil.strIsNotEmpty(ack) && ack.equals("Success")){
					result.setCode(1);
					CheckCodeModel resultModel=new CheckCodeModel();
					resultModel.setCheckCodeKey(jsonObject.optString("CheckCodeKey"));
					resultModel.setCheckCodeImageBase64(jsonObject.optString("CheckCodeImageBase64"));
					result.setReturnValue(resultModel);
				}else{
					result.setCode(-1);
				}
			}else{
				result.setCode(-1);
			}
		}else{
			result.setCode(-1);
		}
		return result;
	}


	/**
	 * 列车经停并查询余票
	 * 返回经过站及余票信息
	 * @param trainName    车次名称
	 * @param departureDate    乘坐日期
	 */
	public ApiReturnValue<ArrayList<Train6WayStationModel>> getTrainStopList(String trainName,String departureDate)throws AppException {
		// Returns the stops of one train on one date, in the order of the "TrainStopList" array. A
		// successful reply with no such array still gives code 1 and an empty list.
		ApiReturnValue<ArrayList<Train6WayStationModel>> result=new ApiReturnValue<>();
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		params.put("action", "GetTrainStopListV3");
		params.put("TrainName", trainName);
		params.put("DepartureDate", departureDate);
		JSONObject jsonObject=postJsonFunction();
		if(jsonObject!=null){
			JSONObject headerJson=jsonObject.optJSONObject("ResponseStatus");
			if(headerJson!=null){
				String ack=headerJson.optString("Ack");
				if(StringUtil.strIsNotEmpty(ack) && ack.equals("Success")){
					result.setCode(1);
					JSONArray trainStopList = jsonObject.optJSONArray("TrainStopList");
					ArrayList<Train6WayStationModel> resultList =new ArrayList<>();
					if(trainStopList != null){
						for (int i = 0; i < trainStopList.length(); i++) {
							Train6WayStationModel model =new Train6WayStationModel();
							JSONObject resultJSONObject = trainStopList.optJSONObject(i);
							// Fields missing from a stop entry come back as the org.json defaults,
							// 0 for optInt and "" for optString.
							model.setStation_no(resultJSONObject.optInt("StationSequence"));
							model.setStation_name(resultJSONObject.optString("StationName"));
							model.setStart_time(resultJSONObject.optString("DepartureTime"));
							model.setArrive_time(resultJSONObject.optString("ArrivalTime"));
							// A positive StopTimes becomes minutes text, so 3 gives "3分钟". Zero or
							// a missing value gives "----", the mark for a station where the train
							// does not stop.
							int stopTimes=resultJSONObject.optInt("StopTimes");
							model.setStopover_time(stopTimes>0?String.valueOf(stopTimes)+"分钟":"----"); //分钟
							resultList.add(model);
						}
					}
					result.setReturnValue(resultList);
				}else{
					result.setCode(-1);
				}
			}else{
				result.setCode(-1);
			}
		}else{
			result.setCode(-1);
		}
		return result;
	}

	/**
	 * Calls the order-type variant with an empty orderType, so "OrderType" is still sent, with the
	 * value "".
	 */
	public ApiReturnValue<ServicePackageModel> searchTicketDetail(String userid, String appVersion, String trainNumber, String fromStation,String toStation,String fromDate,String seatName) throws AppException {
		return searchTicketDetailByOrderType("", userid, appVersion, trainNumber, fromStation, toStation, fromDate, seatName);
	}

	/**
	 *
	 * @param userid 会员id
	 * @param trainNumber 车次名称
	 * @param fromStation 出发站
	 * @param toStation  到达站
	 * @param fromDate   乘坐日期
	 * @param seatName   坐席名字
	 */
	public ApiReturnValue<ServicePackageModel> searchTicketDetailByOrderType(String orderType,String userid, String appVersion, String trainNumber, String fromStation,String toStation,String fromDate,String seatName) throws AppException {
		// The whole reply body, not just one sub-object, is bound to ServicePackageModel. When
		// isOk fails, only the code that setHeader derived is kept. A null reply sets -1.
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		ApiReturnValue<ServicePackageModel> result = new ApiReturnValue<>();
		// The channel here is fixed to "tieyouapp_android", which differs from the "tieyouapp"
		// value the check-code and notice calls send.
		params.put("action", "TrainTicketDetailSearchV2");
		params.put("OrderType", orderType);
		params.put("TrainName", trainNumber);
		params.put("DepartStationName", fromStation);
		params.put("ArriveStationName", toStation);
		params.put("DepartDate", fromDate);
		params.put("SeatType", seatName);
		params.put("Channel", "tieyouapp_android");
		params.put("UserId", userid);
		params.put("AppVersion", appVersion);

		JSONObject jsonObject = postJsonFunction();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setReturnValue(JsonTools.getBean(jsonObject.toString(), ServicePackageModel.class));
			}
		} else {
			result.setCode(-1);
		}
		return result;
	}

	/**
	 * 获取订单详情
	 * @param orderNumber
	 */
	public ApiReturnValue<DGOrderDetailModel> getOrderDetail(String orderNumber) throws AppException {
		// Goes through postJsonWithHead and sets no baseUrl. "source" is the name of the
		// Config.clientType enum constant, and the whole reply body is bound to
		// DGOrderDetailModel.
		ApiReturnValue<DGOrderDetailModel> result = new ApiReturnValue<>();
		params.put("action", "GetOrderDetailV1");
		params.put("orderNumber", orderNumber);

		params.put("partnerName", ZTConfig.PARTNER);
		params.put("source", Config.clientType.name());

		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setReturnValue(JsonTools.getBean(jsonObject.toString(), DGOrderDetailModel.class));
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 获取订单列表
	 */
	public ApiReturnValue<List<DGOrderListModel>> getOrderList() throws AppException {
		// Lists orders through postJsonWithHead. A failed header sets -1, and a null reply leaves
		// result as it was when it was built.
		ApiReturnValue<List<DGOrderListModel>> result = new ApiReturnValue<>();
		params.put("action", "GetOrderListV1");
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				// A missing "orderInfos" array in the body gives an empty list.
				JSONArray orderInfos = jsonObject.optJSONArray("orderInfos");
				result.setReturnValue(orderInfos != null ? JsonTools.getBeanList(orderInfos.toString(), DGOrderListModel.class) : new ArrayList<DGOrderListModel>());
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}


	/**
	 * 获取JL任务订单列表
	 */
	public ApiReturnValue<List<CloudRobModel>> getJlTaskOrderList(int page) throws AppException {
		// Same flow as getOrderList, except the page number goes to postJsonWithHead(page) and not
		// into params. Each entry of "orderInfos" is bound to CloudRobModel.
		ApiReturnValue<List<CloudRobModel>> result = new ApiReturnValue<>();
		params.put("action", "GetJLTaskOrderListV1");
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead(page);
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				JSONArray orderInfos = jsonObject.optJSONArray("orderInfos");
				result.setReturnValue(orderInfos != null ? JsonTools.getBeanList(orderInfos.toString(), CloudRobModel.class) : new ArrayList<CloudRobModel>());
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}
	
	
	/**
	 * 删除订单
	 * @param orderNumber
	 * @throws AppException
	 */
	public ApiReturnValue<String> deleteOrder(String orderNumber) throws AppException {
		// Once the header passes, code and message are replaced by the body's "resultCode" and
		// "resultMessage". A missing resultCode gives 0, so a passing header does not by itself
		// mean code 1.
		ApiReturnValue<String> result = new ApiReturnValue<>();
		params.put("action", "OrderDeleteV1");
		params.put("orderNumber", orderNumber);
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
				// The return value is always the empty string on success. Callers should read the
				// code and message.
				result.setReturnValue("");
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 根据地区ID获取门店(配送地址支持)
	 * @param areaId
	 * @param ticketTime
	 */
    public ApiReturnValue<DeliverByAreaIdModel> getDeliverByAreaId(String areaId,String ticketTime) throws AppException {
        // Uses service path 10064 instead of 10103. This is the only Ack check here that uses
        // endsWith("Success") rather than an exact match.
        ApiReturnValue<DeliverByAreaIdModel> result = new ApiReturnValue<>();
        baseUrl = ctripHost + "/restapi/soa2/10064/json/";
        params.put("action", "GetDeliverByAreaId");
        params.put("AreaId", areaId);
        params.put("TicketTime", ticketTime);
        JSONObject jsonObject = postJsonFunction();
        if (jsonObject != null) {
            JSONObject headerJson = jsonObject.optJSONObject("ResponseStatus");
            if (headerJson != null) {
                String ack=headerJson.optString("Ack");
                if(StringUtil.strIsNotEmpty(ack) && ack.endsWith("Success")) {
                    result.setCode(1);
                }else{
                    result.setCode(-1);
                }
            }else{
                result.setCode(-1);
            }
            // The body is read whatever the Ack was, so a failed result can still carry a model.
            // Only the first element of "GetDeliverByAreaIdEntity" is used. An empty array, or a
            // first element that is not an object, sets a null return value.
            JSONArray array =jsonObject.optJSONArray("GetDeliverByAreaIdEntity");
            if(array != null) {
                JSONObject jsonObject1 = array.optJSONObject(0);
                DeliverByAreaIdModel deliverByAreaIdModel = null;
                if (jsonObject1 != null) {
                    deliverByAreaIdModel = JsonTools.getBean(jsonObject1.toString(), DeliverByAreaIdModel.class);
                }
                result.setReturnValue(deliverByAreaIdModel);
            }
        }
        return result;
    }
	/**
	 * 生成订单
	 * @param model
	 * @throws AppException
	 */
	public ApiReturnValue<HashMap<String,String>> createOrder(SubmitWeltarexOrderModel model) throws AppException {
		// Copies every field of SubmitWeltarexOrderModel into params under the server's names,
		// adds the flag and the local IP, then posts through postJsonWithHead.
		ApiReturnValue<HashMap<String, String>> result = new ApiReturnValue<>();
		params.put("action", "OrderCreateV1");
		params.put("trainNumber", model.getTrainNumber());
		params.put("fromDate", model.getFromDate());
		params.put("fromTime", model.getFromTime());
		params.put("fromName", model.getFromName());
		params.put("toName", model.getToName());
		params.put("seatName", model.getSeatName());
		params.put("ticketNum", model.getTicketNum());
		params.put("userIdentity", model.getUserIdentity());
		params.put("userAreaId", model.getUserAreaId());
		params.put("userAddress", model.getUserAddress());
		params.put("contacts", model.getContacts());
		params.put("userMobile", model.getUserMobile());
        params.put("orderType", model.getOrderType());
        params.put("orderChannel", model.getOrderChannel());
		params.put("receiver", model.getReceiver());
		params.put("receiveMobile", model.getReceiveMobile());
		params.put("receiveZipcode", model.getReceiveZipcode());
		params.put("receiveAddress", model.getReceiveAddress());
		params.put("couponNo", model.getCouponNo());
		params.put("mediaClientDesc", model.getMediaClientDesc());
		params.put("packageId", model.getPackageId());
		params.put("remark", model.getRemark());
		params.put("acceptSeat", model.getAcceptSeat());
		// privateCustomization follows the remark: a remark such as "window" gives "1", and a null
		// or empty remark gives "0".
		int privateCustomization=StringUtil.strIsEmpty(model.getRemark())?0:1;
		params.put("privateCustomization", String.valueOf(privateCustomization));
		params.put("clientIp", PubFun.getLocalIpAddress());

		params.put("jlKeepTime", model.getJlKeepTime());
		// isOffsetTicket is turned into its string form, so a boolean true is sent as "true" and a
		// number 1 as "1".
		params.put("isOffsetTicket", String.valueOf(model.getIsOffsetTicket()));
		params.put("alternativeTrainNumber", model.getAlternativeTrainNumber());
		params.put("alternativeSeatName", model.getAlternativeSeatName());
		params.put("ticketPrice", model.getTicketPrice());
		params.put("preSaleDay", model.getPreSaleDay());
		params.put("preSaleTime", model.getPreSaleTime());
		params.put("inventory", model.getInventory());
		params.put("useTime", model.getUseTime());

		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				// As with the other order calls, the body's resultCode and resultMessage replace
				// the code and message that the header set.
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
				HashMap<String, String> returnValue = new HashMap<>();
				// jsonObject is non-null here, so the whole reply object, including resultCode and
				// the status fields, goes to JsonTools.convertJson2Map. The empty map built above
				// is not the one used.
				returnValue = jsonObject instanceof JSONObject ? JsonTools.convertJson2Map(jsonObject) : returnValue;
				result.setReturnValue(returnValue);
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	
	/**
	 * 取消订单
	 * @param orderNumber
	 * @throws AppException
	 */
	public ApiReturnValue<String> cancelOrder(String orderNumber) throws AppException {
		// Cancels an order. It follows the same rules as deleteOrder: body code and message on
		// success, -1 on a failed header, and an empty-string return value.
		ApiReturnValue<String> result = new ApiReturnValue<>();
		params.put("action", "OrderCancelV1");
		params.put("orderNumber", orderNumber);
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
				result.setReturnValue("");
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 代退
	 * @param orderNumber
	 * @param tickectId
	 * @param isRescheduleTicket 是否改签单的废单退款
	 * @throws AppException
	 */
	public ApiReturnValue<String> refundTicket(String orderNumber, String tickectId, int isRescheduleTicket) throws AppException {
		// Asks for a ticket refund. isRescheduleTicket goes into params as an int, not a string.
		// The key "tickectId" is spelled as the server expects it, so it has to stay unchanged.
		ApiReturnValue<String> result = new ApiReturnValue<>();
		params.put("action", "RefundTicketV1");
		params.put("orderNumber", orderNumber);
		params.put("tickectId", tickectId);
		params.put("isRescheduleTicket", isRescheduleTicket);
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
				result.setReturnValue("");
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 获取占座数据
	 * @param orderNumber
	 */
	public ApiReturnValue<PreHoldSeatModel> getPreHoldSeatResult(String orderNumber) throws AppException {
		// The whole reply body is bound to PreHoldSeatModel when the header passes.
		ApiReturnValue<PreHoldSeatModel> result = new ApiReturnValue<>();
		params.put("action", "GetPreHoldSeatResultV1");
		params.put("orderNumber", orderNumber);
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setReturnValue(JsonTools.getBean(jsonObject.toString(), PreHoldSeatModel.class));
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 获取最新公告
	 */
	public ApiReturnValue<PublicNoticeModel> getPublicNotice() throws AppException {
		// Fetches the latest notice from service path 10103.
		ApiReturnValue<PublicNoticeModel> result=new ApiReturnValue<>();
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		params.put("action", "GetNoticeInfo");
		// The channel depends on the app flavour. The ZX app reports "ixvefen" and every other
		// build reports "tieyouapp".
		if(AppUtil.isZXApp()){
			params.put("Channel", "ixvefen");
		}else {
			params.put("Channel", "tieyouapp");
		}
		JSONObject jsonObject=postJsonFunction();
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
				// A passing header without a "NoticeInfo" object still sets code -1, so callers
				// can count on a non-null return value whenever the code is not -1.
				JSONObject noticeInfo = jsonObject.optJSONObject("NoticeInfo");
				if(noticeInfo!=null){
					result.setReturnValue(JsonTools.getBean(noticeInfo.toString(), PublicNoticeModel.class));
				}else{
					result.setCode(-1);
				}
			}else{
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * 获取聊天场景信息
	 * @param orderNumber   订单号
	 */
	public ApiReturnValue<ArrayList<ScenceInfoModel>> getChatScence(String orderNumber) throws AppException{
		// Unlike the order calls, partnerName is not a top-level field here. It sits inside a
		// nested "extendInfo" JSON object, and the reply is fetched through
		// postJsonFunction(true).
		ApiReturnValue<ArrayList<ScenceInfoModel>> result=new ApiReturnValue<>();
		params.put("action", "GetChatScence");
		params.put("orderNumber", orderNumber);
        JSONObject object = new JSONObject();
		try {
			object.put("partnerName", ZTConfig.PARTNER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("extendInfo", object);

		JSONObject jsonObject=postJsonFunction(true);
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
				JSONArray scenceInfos = jsonObject.optJSONArray("ScenceInfos");
				ArrayList<ScenceInfoModel> scenceInfoModelArrayList = new ArrayList<>();
				// A passing reply with no "ScenceInfos" array gives an empty list and not null.
				if (scenceInfos != null) {
					scenceInfoModelArrayList = (ArrayList<ScenceInfoModel>) JsonTools.getBeanList(scenceInfos.toString(), ScenceInfoModel.class);
				}
				result.setReturnValue(scenceInfoModelArrayList);
			}else{
				result.setCode(-1);
			}
		}
		return result;
	}


	/**
	 * 绑定12306账户
	 */
	public ApiReturnValue<String> bindTrain12306Account(String userName, String password, JSONArray passengerList) throws AppException {
		// userName, password and the passenger array go into params as given, and postJsonWithHead
		// sends them. No return value is set: only the code and message from the body matter.
		ApiReturnValue<String> result = new ApiReturnValue<>();
		params.put("action", "Train12306AccountBindV1");
		params.put("userName", userName);
		params.put("password", password);
		params.put("passengerList", passengerList);
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if (result.isOk()) {
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
			} else {
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * Reports the outcome as a boolean. A null reply gives false, and otherwise the answer is
	 * whatever isOk says for the reply header.
	 */
	public boolean unbindTrainAccount(String userName) throws AppException, Exception {
		ApiReturnValue<String> result = new ApiReturnValue<>();
		params.put("action", "UnBindTrainAccountRequest");
		// The user name goes through AES.encrypt before it is sent. Any exception from that call
		// reaches the caller, which is why the method also declares Exception.
		params.put("userName", AES.encrypt(userName));
		params.put("partnerName", ZTConfig.PARTNER);
		JSONObject jsonObject = postJsonWithHead();
		if (jsonObject != null) {
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			return result.isOk();
		}
		return false;
	}

	/**
	 * 获取JL预期参考数据
	 * @param departStation  出发站
	 * @param arriveStation  到达站
	 * @param departDateTime 乘坐时间
	 * @param trainNumber    车次号
	 * @param packagePrice   订单价格
	 * @param ticketCount    购票数量
	 * @param isStartStation 是否始发站
	 * @param isEndStation   是否终点站
	 * @param seatName       坐席名称
	 * @param jlKeepTime     JL等待时间
	 * @param clientVersion  客户端版本号
	 * @throws AppException
	 */
	public JLSuccessRateModel getJlSuccessRate(String departStation, String arriveStation, String departDateTime, String trainNumber,String packagePrice,
											   int ticketCount, boolean isStartStation, boolean isEndStation, String seatName, int jlKeepTime, String clientVersion) throws AppException {

		// Uses service path 10064 and posts numbers and booleans in their own types. Channel comes
		// from Config.PARTNER, not ZTConfig.PARTNER.
		baseUrl = ctripHost + "/restapi/soa2/10064/json/";
		params.put("action", "JLSuccessRate");
		params.put("DepartStation",departStation);
		params.put("ArriveStation",arriveStation);
		params.put("DepartDateTime",departDateTime);
		params.put("TrainNumber",trainNumber);
		params.put("PackagePrice",packagePrice);
		params.put("TicketCount",ticketCount);
		params.put("IsStartStation",isStartStation);
		params.put("IsEndStation",isEndStation);
		params.put("SeatName",seatName);
		params.put("JLKeepTime",jlKeepTime);
		params.put("ClientVersion",clientVersion);
		params.put("Channel", Config.PARTNER);

		// ResponseStatus is not checked. Any non-null reply body is bound straight to
		// JLSuccessRateModel, and a null reply returns null rather than an ApiReturnValue.
		JSONObject jsonObject = postJsonFunction();
		JLSuccessRateModel bean = null;
		if (jsonObject != null) {
			bean = JsonTools.getBean(jsonObject.toString(), JLSuccessRateModel.class);
		}
		return bean;
	}

    /**
     * 获取启动app初始化信息
     * @param deviceId
     * @throws AppException
     */
    public ApiReturnValue<AppInitModel> getAppInitData(String deviceId)throws AppException {
        // Uses service path 11567. The request carries the device ID, the fixed channel
        // "weltarex", a signed SecretKey and Version "2".
        baseUrl = ctripHost + "/restapi/soa2/11567/json/";
        ApiReturnValue<AppInitModel> result = new ApiReturnValue<>();
        String channel="weltarex";
        String deviceIDAndKeySeparate = "_";
        String keyConnectStr = "YOUR_APP_INIT_SECRET";
        // SecretKey is upper(MD5(deviceId + "_" + channel + "_" + key)). For deviceId "abc" the
        // hashed input is "abc_weltarex_" followed by the key. The server call is signed with this
        // value, so the separator, channel and key must match what is sent.
        String secretKey = Md5Util.md5(String.format("%s%s%s%s%s",deviceId, deviceIDAndKeySeparate, channel, deviceIDAndKeySeparate, keyConnectStr)).toUpperCase();
        params.put("action", "GetAppInitData");
        params.put("DeviceID", deviceId);
        params.put("Channel", channel);
        params.put("SecretKey", secretKey);
        params.put("Version", "2");
        JSONObject jsonObject = postJsonFunction();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (result.isOk()) {
                // AppInitData is an AES-encrypted string that is decrypted and then bound to
                // AppInitModel. An empty string, or a decrypt or parse failure that is only
                // printed, leaves the empty model built just above.
                String appInitData = jsonObject.optString("AppInitData");
                int code=jsonObject.optInt("RetCode");
                AppInitModel appInitModel = new AppInitModel();
                try {
                    if (StringUtil.strIsNotEmpty(appInitData)) {
                        String appInitData2 = AES.decrypt(appInitData);
                        appInitModel = JsonTools.getBean(appInitData2, AppInitModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RetCode is copied into the model whether or not decryption worked, so callers
                // can still read the server's code. When the header fails, result keeps only the
                // header's code.
                appInitModel.setRetCode(code);
                result.setReturnValue(appInitModel);
            }
        } else {
            result.setCode(-1);
        }
        return result;
    }

    /**
     * 推送用户使用app的配置信息
     * @param deviceId
     * @param appRuleKey
     * @param appRuleData
     * @throws AppException
     */
    public ApiReturnValue<String> pushAppRuleData(String deviceId, String appRuleKey, String appRuleData) throws AppException {
        // Signs the request the same way as getAppInitData, upper(MD5(deviceId + "_" + channel +
        // "_" + key)), but with this method's own key string. A key from the other method would
        // not match.
        baseUrl = ctripHost + "/restapi/soa2/11567/json/";
        ApiReturnValue<String> result = new ApiReturnValue<>();
        String channel="weltarex";
        String deviceIDAndKeySeparate = "_";
        String keyConnectStr = "YOUR_APP_RULE_SECRET";
        String secretKey = Md5Util.md5(String.format("%s%s%s%s%s",deviceId, deviceIDAndKeySeparate, channel, deviceIDAndKeySeparate, keyConnectStr)).toUpperCase();
        params.put("action", "PushAppRuleData");
        params.put("DeviceID", deviceId);
        params.put("Channel", channel);
        params.put("SecretKey", secretKey);
        params.put("AppRuleKey", appRuleKey);
        params.put("AppRuleData", appRuleData);
        params.put("Version", "2");
        JSONObject jsonObject = postJsonFunction();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (result.isOk()) {
                // On success the result code becomes the body's "RetCode". A failed header or a
                // null reply sets -1.
                result.setCode(jsonObject.optInt("RetCode"));
            } else {
                result.setCode(-1);
            }
        } else {
            result.setCode(-1);
        }
        return result;
    }

	/**
	 * 上报操作日志
	 * @param actionName 动作名称
	 * @param actionCmd 动作命令
	 * @param message 日志内容
	 * @param level  日志级别
	 * @param luaVersion 脚本版本
	 * @param lastBody 最近一次的内容
	 * @throws AppException
	 */
    public ApiReturnValue<String> insertActionLog(String actionName, String actionCmd, String message,
                                                  String level, String luaVersion, String lastBody)throws AppException {
		// The base URL starts on ctripHost and is replaced by a fixed testing host under FAT or a
		// staging host under UAT. Any other environment keeps ctripHost.
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
        if(Config.ENV== Config.Environment.FAT){
		    baseUrl = "http://testing.example/restapi/soa2/10103/json/";
        }else if(Config.ENV== Config.Environment.UAT){
            baseUrl = "http://staging.example/restapi/soa2/10103/json/";
        }
        ApiReturnValue<String> result = new ApiReturnValue<>();
        params.put("action", "InsertActionLog");
        // Besides the caller's log fields, each entry carries the fixed channel "ark_android" and
        // the app version, device UUID and device description read from the application context.
        params.put("channel", "ark_android");
        params.put("actionName", actionName);
        params.put("actionCmd", actionCmd);
        params.put("message", message);
        params.put("level", level);
        params.put("luaVersion", luaVersion);
        params.put("lastBody", lastBody);
        params.put("appVersion", AppUtil.getVersionName(ZTConfig.getApplication()));
        params.put("deviceId", AppUtil.getUUID(ZTConfig.getApplication()));
        params.put("deviceInfo", AppUtil.getMediaClientDesc(ZTConfig.getApplication()));
        JSONObject jsonObject = postJsonFunction();
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
				result.setCode(jsonObject.optInt("resultCode"));
				result.setMessage(jsonObject.optString("resultMessage"));
			}else{
				result.setCode(-1);
			}
		}
        return result;
    }

    /**
     * 获取站站之间的车次列表
     * @param departStation
     * @param arriveStation
     * @param departDate
     * @throws AppException
     */
    public ApiReturnValue<ArrayList<Train>> getBookingByStation(String departStation, String arriveStation, String departDate) throws AppException {
        // Lists trains between two stations for one date. "action" is put before result is
        // created, which is fine, since only params at the time of the post matters.
        baseUrl = ctripHost + "/restapi/soa2/10103/json/";
        params.put("action", "GetBookingByStationForTY");
        ApiReturnValue<ArrayList<Train>> result = new ApiReturnValue<>();
        params.put("departStation", departStation);
        params.put("arriveStation", arriveStation);
        params.put("departDate", departDate);
        params.put("appVersion", AppUtil.getVersionName(ZTConfig.getApplication()));
        params.put("clientId", "android");
        JSONObject jsonObject = postJsonFunction();

        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (result.isOk()) {
                JSONArray trainInfoList =jsonObject.optJSONArray("trainInfoList");
                // A passing reply with no "trainInfoList" leaves the return value unset. Callers
                // must check for null even when isOk holds.
                if(trainInfoList != null){
                    ArrayList<Train> trains= (ArrayList<Train>) JsonTools.getBeanList(trainInfoList.toString(), Train.class);
                    result.setReturnValue(trains);
                }
            } else {
                result.setCode(-1);
            }
        }
        return result;
    }

    /**
     * 获取单个车次信息
     * @param departStation
     * @param arriveStation
     * @param departDate
     * @param trainNumber
     * @throws AppException
     */
    public ApiReturnValue<Train> getBookingByTrainName(String departStation, String arriveStation,
                                                                 String departDate,String trainNumber) throws AppException {
        // Same request as getBookingByStation plus trainNumber. The single "trainInfo" object is
        // bound to Train, and when it is missing the return value stays unset.
        baseUrl = ctripHost + "/restapi/soa2/10103/json/";
        params.put("action", "GetBookingByTrainNameForTY");
        ApiReturnValue<Train> result = new ApiReturnValue<>();
        params.put("departStation", departStation);
        params.put("arriveStation", arriveStation);
        params.put("departDate", departDate);
        params.put("trainNumber", trainNumber);
        params.put("appVersion", AppUtil.getVersionName(ZTConfig.getApplication()));
        params.put("clientId", "android");
        JSONObject jsonObject = postJsonFunction();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            if (result.isOk()) {
                JSONObject trainJSON =jsonObject.optJSONObject("trainInfo");
                if(trainJSON != null){
                    Train train= JsonTools.getBean(trainJSON.toString(), Train.class);
                    result.setReturnValue(train);
                }
            } else {
                result.setCode(-1);
            }
        }
        return result;
    }


	/**
	 * Fetches station data changed since lastUpdateTime. The server's new LastUpdateTime is turned
	 * into a local date string and stored with setRemain, for the caller to send on the next call.
	 */
	public ApiReturnValue<ArrayList<TrainStationModel>> getTrainStations(String lastUpdateTime) throws AppException {
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		params.put("action", "GetTrainStationV3");
		ApiReturnValue<ArrayList<TrainStationModel>> result = new ApiReturnValue<>();
		params.put("LastUpdateTime", lastUpdateTime);
		JSONObject jsonObject = postJsonFunction();
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
				JSONArray TrainStationList =jsonObject.optJSONArray("TrainStationsInfo");
				if(TrainStationList != null){
					ArrayList<TrainStationModel> list =(ArrayList<TrainStationModel>) JsonTools.getBeanList(TrainStationList.toString(), TrainStationModel.class);
					result.setReturnValue(list);
					String lastUpdateTimeStr=jsonObject.optString("LastUpdateTime");
					// 从形如 /Date(...)/ 的时间串中取出秒数
					String str = lastUpdateTimeStr.replace("/","");
					str = str.substring(5,str.length()-9);
					Date date = new Date();
					// A negative value, that is text starting with "-", uses the current time
					// instead of a date before the epoch.
					if(str.startsWith("-")){
						date = new Date();
					}else{
						date = new Date(Long.parseLong(str) * 1000);
					}
					result.setRemain(DateUtil.DateToStr(date));
				}
			}else{
				result.setCode(-1);
			}
		}
		return result;
	}

	/**
	 * Starts from a fixed service base URL rather than ctripHost. Bus apps are checked first, so a
	 * bus build sends "bus" whatever its client type. The GT, ZXBUS and ZXJP client types all send
	 * "gaotie", and every other type sends ZTConfig.PARTNER.
	 */
	public ApiReturnValue<ArrayList<ConfigModel>> getTyAppConfigList(String channel, String lastUpdateTime) throws AppException {
		ApiReturnValue<ArrayList<ConfigModel>> result=new ApiReturnValue<>();
		baseUrl = "https://service.example/restapi/soa2/10103/json/";
		params.put("action", "GetTyAppConfigListV1");
		params.put("channel", channel);
		if(AppUtil.isBusApp()){
			params.put("partnerName", "bus");
		}else if(Config.clientType == Config.ClientType.JP){
			params.put("partnerName", "jipin");
		}else if(Config.clientType == Config.ClientType.ZS){
			params.put("partnerName", "zhushou");
		}else if(Config.clientType == Config.ClientType.QP){
			params.put("partnerName", "qiangpiao");
		}else if(Config.clientType == Config.ClientType.GT){  //动车
			params.put("partnerName", "gaotie");
		}else if(Config.clientType == Config.ClientType.ZXBUS){
			params.put("partnerName", "gaotie");
		}else if(Config.clientType == Config.ClientType.ZXJP){
			params.put("partnerName", "gaotie");
		}else{
			params.put("partnerName", ZTConfig.PARTNER);
		}
		params.put("lastUpdateTime", lastUpdateTime);

		// The environment override runs after the partner choice and after the first action was
		// put. In FAT it changes both the base URL, to service path 10957, and the "action" value,
		// to "GetAppConfigList". UAT changes only the host.
		if(Config.ENV== Config.Environment.FAT){
			baseUrl = "http://testing.example/restapi/soa2/10957/json/";
			params.put("action", "GetAppConfigList");
		}else if(Config.ENV== Config.Environment.UAT){
			baseUrl = "http://staging.example/restapi/soa2/10103/json/";
		}

		JSONObject jsonObject=postJsonFunction(true);
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
                // On a passing header, the body's resultCode and resultMessage replace the header
                // code. A missing "appConfigs" array leaves the return value unset.
                result.setCode(jsonObject.optInt("resultCode"));
                result.setMessage(jsonObject.optString("resultMessage"));
                JSONArray list=jsonObject.optJSONArray("appConfigs");
                if(list!=null){
					result.setReturnValue((ArrayList<ConfigModel>) JsonTools.getBeanList(list.toString(), ConfigModel.class));
                }
			}else{
				result.setCode(-1);
			}
		}
		return result;
	}


	/**
	 * 动态更新Js_Script lua脚本
	 * @throws AppException
	 */
	public ApiReturnValue<JsScriptUpdateModel> getJsScriptUpdate() throws AppException{
		// Reads the config entry "ZTApp_ScriptInfo". Its "Content" text holds JSON with escaped
		// quotes.
		ApiReturnValue<JsScriptUpdateModel> result=new ApiReturnValue<>();
		baseUrl = ctripHost + "/restapi/soa2/10103/json/";
		params.put("action", "GetConfigInfo");
		params.put("ConfigKey", "ZTApp_ScriptInfo");
		JSONObject jsonObject=postJsonFunction();
		if(jsonObject!=null){
			result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
			if(result.isOk()){
				JSONObject configInfo=jsonObject.optJSONObject("ConfigInfo");
				if(configInfo!=null){
					String code = configInfo.optString("Content");
					// Every backslash is removed before parsing, so {\"v\":1} becomes {"v":1}. A
					// backslash that is meant to be part of a value is removed as well.
					String code1 = code.replace("\\", "");
					JSONObject json = null;
					try {
						json = new JSONObject(code1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(json!=null){
						result.setReturnValue(JsonTools.getBean(json.toString(), JsScriptUpdateModel.class));
					}else{
						result.setCode(-1);
					}
				}
			}else{
				result.setCode(-1);
			}
		}
		return result;
	}
}
