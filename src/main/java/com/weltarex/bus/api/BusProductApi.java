/*
 * Builds bus product, recommendation and notice requests and maps their JSON responses into
 * ApiReturnValue results. Each method puts a gateway method name and its query values into the
 * inherited params map, then calls getFunction. It copies code and message from the response, then
 * converts the "return" field into model beans with JsonTools. Several methods first assign the
 * shared url field: to the busrecommend endpoint, to restApi, or, in debug builds only, to a
 * busphp endpoint. The others send with whatever url is already held. The union-trip, connect-city
 * and boarding-city calls default to an empty list when "return" is not an array; the single-model
 * calls return null in that case.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.helper.StreamUtil;
import com.weltarex.bus.model.BusListModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.model.RecommendBusModel;
import com.weltarex.bus.model.RecommendTrainModel;
import com.weltarex.bus.model.UpperLowerCityModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汽车票产品相关接口
 */
public class BusProductApi extends BaseBusAPI {

	/**
	 * 获取汽车班次列表
	 * @param useCache 未使用
	 */
	public ApiReturnValue<BusListModel> getBusList(int ignoreDCache , int ignoreDBusCache , String fromCity ,
			String toCity , String fromStation , String fromDate , boolean useCache) throws AppException{
		ApiReturnValue<BusListModel> result = new ApiReturnValue<BusListModel>();
		
		// url is not assigned here, so the request uses the url field's current value; the method
		// name selects the operation.
		params.put("method", "product.getBusList");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		// The int flags are sent as strings, so 1 becomes "1". ignoreDCache feeds isForcedDSearch
		// and ignoreDBusCache feeds isForcedASearch.
		params.put("isForcedDSearch", ignoreDCache+"");
		params.put("isForcedASearch", ignoreDBusCache+"");
		
		params.put("fromDate", fromDate);
		params.put("fromStation", fromStation);
		params.put("v", "1.0");
        
		BusListModel model = new BusListModel();
		
		JSONObject jb = getFunction();
		result.setCode(jb.optInt("code"));
		result.setMessage(jb.optString("message"));
		JSONObject notices = jb.optJSONObject("notices");
		// Notices are parsed only when present as a JSON object; otherwise setNotices is not
		// called.
		if(notices != null){
			model.setNotices(JsonTools.getBean(jb.optJSONObject("notices").toString(), NoticeModel.class));
		}
        // bus_line_notice goes into the result's remain field. It is an empty string when absent,
        // since optString defaults to "".
        result.setRemain(jb.optString("bus_line_notice"));
		JSONArray array = jb.optJSONArray("return");
		// Unlike the connect-trip calls, a missing or non-array "return" leaves busModels null.
		// Callers must check it before iterating.
		ArrayList<BusModel> list = null;
		if(array != null)
			list = (ArrayList<BusModel>)JsonTools.getBeanList(array.toString(), BusModel.class);
		 model.setBusModels(list);
		result.setReturnValue(model);
		return result;
	}
	
	
	/**
	 * 获取推荐火车信息
	 */
	public ApiReturnValue<RecommendTrainModel> getRecommendTrain(String fromCity ,
			String toCity , String fromDate) throws AppException{
		ApiReturnValue<RecommendTrainModel> result = new ApiReturnValue<RecommendTrainModel>();
		
		params.put("method", "product.recommendTrain");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("fromDate", fromDate);
        // clientType is the fixed "android-app" value here, while the recommend calls take theirs
        // from getBusOrderClientType.
        params.put("clientType", "android-app");
		
		JSONObject jb = getFunction();
		result.setCode(jb.optInt("code"));
		result.setMessage(jb.optString("message"));
		
		JSONObject object  = jb.optJSONObject("return");
		RecommendTrainModel list = null;
		if(object != null)
		 	list = JsonTools.getBean(object.toString(), RecommendTrainModel.class);

		result.setReturnValue(list);
		return result;
	}

    /**
     * 获取汽车推荐信息，取返回列表中的第一项
     */
    public ApiReturnValue<RecommendBusModel> getRecommendBus(String fromCity , String toCity , String fromDate) throws AppException{
        ApiReturnValue<RecommendBusModel> result = new ApiReturnValue<RecommendBusModel>();
        // Only when ZTConfig.isDebug is set is the request pointed at the busphp endpoint;
        // otherwise url is left as it stands.
        if (ZTConfig.isDebug){
            url = "http://m.travel-service.example/restapi/busphp/app/index.php?";
        }
        params.put("method", "product.recommendBus");
        // This method uses the short keys from, to and date rather than fromCity, toCity and
        // fromDate.
        params.put("from", fromCity);
        params.put("to", toCity);
        params.put("date", fromDate);
        params.put("channel", "weltarex");
        params.put("client_type", "app");
        params.put("ischeapest", "true");

        JSONObject jb = getFunction();
        result.setCode(jb.optInt("code"));
        result.setMessage(jb.optString("message"));

        JSONArray array = jb.optJSONArray("return");
        RecommendBusModel list = null;
        if(array != null){
            // Only the first array element is used. For an empty array, optJSONObject(0) yields
            // null, so the return value stays null.
            JSONObject object  = array.optJSONObject(0);
            if (object != null)
                list = JsonTools.getBean(object.toString(), RecommendBusModel.class);
        }

        result.setReturnValue(list);
        return result;
    }

	/**
	 * 获取汽车班次详细信息
	 * @param symbol 为空时不传
	 */
	public ApiReturnValue<BusModel> getBusDetail(String fromCity , String toCity , String fromStation ,
			String toStation , String busNumber , String fromDate,
			String fromTime,String symbol) throws AppException{
		ApiReturnValue<BusModel> result = new ApiReturnValue<BusModel>();

		params.put("method", "product.getBusDetail");
		params.put("v", "1.0");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("fromStation", fromStation);
		params.put("toStation", toStation);
		params.put("busNumber", busNumber);
		params.put("fromDate", fromDate);
		params.put("fromTime", fromTime);
		// symbol is added only when it is non-empty, so a null or blank symbol omits the key.
		if (StringUtil.strIsNotEmpty(symbol))
			params.put("symbol", symbol);

		JSONObject jb = getFunction();
		result.setCode(jb.optInt("code"));
		result.setMessage(jb.optString("message"));
		JSONObject object  = jb.optJSONObject("return");
		BusModel list = null;
		if(object != null){
			// Passes the raw detail JSON and the name busDetail.txt to StreamUtil.saveTextToFile
			// before the same text is parsed into a BusModel.
			StreamUtil.saveTextToFile(object.toString(), "busDetail.txt");
			list = JsonTools.getBean(object.toString(), BusModel.class);
		}
		result.setReturnValue(list);
		return result;
	}
	
	
	/**
	 * 调用 product.getWhereToGo 接口获取班次信息
	 */
	public ApiReturnValue<BusModel> getWhereToGo(String fromCity , String toCity ,
			String fromStation , String toStation , String busNumber , 
			String fromDate, String fromTime) throws AppException{
		ApiReturnValue<BusModel> result = new ApiReturnValue<BusModel>();
		
		// Sends the same values as getBusDetail without symbol; only the method name differs.
		params.put("method", "product.getWhereToGo");
		params.put("v", "1.0");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("fromStation", fromStation);
		params.put("toStation", toStation);
		params.put("busNumber", busNumber);
		params.put("fromDate", fromDate);
		params.put("fromTime", fromTime);
		// Logs the url field's current value at error level under the label as written, since this
		// method does not assign url itself.
		SYLog.error("getBaseBusDetail .url = "+url);
		JSONObject jb = getFunction();
		result.setCode(jb.optInt("code"));
		result.setMessage(jb.optString("message"));
		JSONObject object  = jb.optJSONObject("return");
		BusModel list = null;
		if(object != null){
			SYLog.error("getWhereToGo = "+object.toString());
			list = JsonTools.getBean(object.toString(), BusModel.class);
		}
		result.setReturnValue(list);
		return result;
	}
	
	/**
	 * 获取班次基础信息
	 */
	public ApiReturnValue<BusModel> getBusBaseInfo(String fromCity , String toCity ,
			String fromStation , String toStation , String busNumber , 
			String fromDate, String fromTime) throws AppException{
		ApiReturnValue<BusModel> result = new ApiReturnValue<BusModel>();
		
		// Sends the same seven values as getWhereToGo under a different method name, and parses
		// the reply into a BusModel the same way.
		params.put("method", "product.getBusBaseInfo");
		params.put("v", "1.0");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("fromStation", fromStation);
		params.put("toStation", toStation);
		params.put("busNumber", busNumber);
		params.put("fromDate", fromDate);
		params.put("fromTime", fromTime);
		
		JSONObject jb = getFunction();
		result.setCode(jb.optInt("code"));
		result.setMessage(jb.optString("message"));
		JSONObject object  = jb.optJSONObject("return");
		BusModel list = null;
		if(object != null){
			list = JsonTools.getBean(object.toString(), BusModel.class);
		}
		result.setReturnValue(list);
		return result;
	}
	
	
	/**
	 * 获取联程推荐车次，无数据时返回空列表
	 */
	public ApiReturnValue<List<BusUnionTrip>> getConnectRecommend(String fromCity,String toCity,String fromStation,String date)throws AppException
	{
		// The busrecommend endpoint is assigned by each of the four recommendation methods in this
		// class before it builds its params.
		url = "http://m.travel-service.example/restapi/busrecommend/index.php?";
		ApiReturnValue result = new ApiReturnValue<BusUnionTrip>();
		
		params.put("method", "recommend.connectRecommend");
		params.put("fromCity", fromCity);
		params.put("fromStation",fromStation);
		params.put("toCity", toCity);
		params.put("date", date);
		params.put("businessType", "bus");
		params.put("ref", "weltarex.android");
		params.put("v","1.0");
		// clientType comes from the inherited getBusOrderClientType, while ref is the fixed
		// "weltarex.android" string.
		params.put("clientType", getBusOrderClientType());
		
		List<BusUnionTrip> list = new ArrayList<BusUnionTrip>();
		JSONObject json = getFunction();
		result.setCode(json.optInt("code"));
		result.setMessage(json.optString("message"));
		
		JSONArray array = json.optJSONArray("return");
		// The cast needs getBeanList to return an ArrayList; getAllConnectCity and
		// getConnectDetail assign the List without a cast.
		if(array != null)
				list = (ArrayList<BusUnionTrip>)JsonTools.getBeanList(array.toString(), BusUnionTrip.class);
		 
			
		result.setReturnValue(list);
		return result;
	}
	

	/**
	 * Fetches route notices for a departure, destination and date. The value is null when "return"
	 * is not a JSON object.
	 */
	public ApiReturnValue<NoticeModel> getNoticeList(String from,String to, String date) throws AppException{
		
		ApiReturnValue<NoticeModel> result = new ApiReturnValue<NoticeModel>();
		
		// url comes from the inherited restApi field. client_type comes from getBusClient_type, a
		// different helper from the getBusOrderClientType used by the recommend calls.
		url = restApi;

		String busClient_type = getBusClient_type();
		params.put("client_type", busClient_type);
		params.put("business_type", "bus");
		params.put("method", "notice.getListNotice");
		params.put("from", from);
		params.put("to", to);
		params.put("date", date);
		
		JSONObject json = getFunction();
		// "return" is parsed before code and message are copied. The order has no effect, since
		// all three read the same response object.
		JSONObject jb = json.optJSONObject("return");
		NoticeModel list = null;
		if(jb != null)
		 	list = JsonTools.getBean(jb.toString(), NoticeModel.class);

		result.setCode(json.optInt("code"));
		result.setMessage(json.optString("message"));
		result.setReturnValue(list);
		
		return result;
		
	}
	
	
	//返回该出发地和目的地的所有联程城市
	public ApiReturnValue<List<BusUnionConnectCityModel>> getAllConnectCity(String fromCity,String toCity,String fromStation,String date)throws AppException
	{
		// Returns every transfer city found for the route and date, or an empty list when "return"
		// is not an array.
		url = "http://m.travel-service.example/restapi/busrecommend/index.php?";
		ApiReturnValue result = new ApiReturnValue<BusUnionConnectCityModel>();
		
		params.put("method", "recommend.getAllConnectCity");
		params.put("fromCity", fromCity);
		params.put("fromStation",fromStation);
		params.put("toCity", toCity);
		params.put("date", date);
		params.put("businessType", "bus");
		params.put("v","1.0");
		params.put("clientType", getBusOrderClientType());
		
		List<BusUnionConnectCityModel> list = new ArrayList<BusUnionConnectCityModel>();
		JSONObject json = getFunction();
		result.setCode(json.optInt("code"));
		result.setMessage(json.optString("message"));

		JSONArray array = json.optJSONArray("return");
		if(array != null)
			list = JsonTools.getBeanList(array.toString(), BusUnionConnectCityModel.class);
		result.setReturnValue(list);
		
		return result;
	}
	

	//connectCity 中转城市名称
	public ApiReturnValue<List<BusUnionTrip>> getConnectDetail(String fromCity,String toCity,Calendar calendar,String connectCity,String connectType)throws AppException
	{
		url = "http://m.travel-service.example/restapi/busrecommend/index.php?";
		ApiReturnValue result = new ApiReturnValue<BusUnionTrip>();
		
		params.put("method", "recommend.getConnectDetail");
		params.put("fromCity", fromCity);
		params.put("connectCity",connectCity);
		params.put("toCity", toCity);
		// DateUtil.formatDate turns the Calendar into the date string. It is sent as fromDate
		// here, whereas getUpperLowerCityList sends the same formatted value under date.
		params.put("fromDate", DateUtil.formatDate(calendar));
		params.put("businessType", "bus");
		params.put("v","1.0");
		params.put("connectType", connectType);	
		params.put("clientType", getBusOrderClientType());
		
		// Starting from an empty list means callers get a non-null list even when "return" is
		// missing or the code reports failure.
		List<BusUnionTrip> list = new ArrayList<BusUnionTrip>();
		JSONObject json = getFunction();
		result.setCode(json.optInt("code"));
		result.setMessage(json.optString("message"));
		
		JSONArray array = json.optJSONArray("return");
		if(array != null)
			list = JsonTools.getBeanList(array.toString(), BusUnionTrip.class);
	
		result.setReturnValue(list);
		
		return result;
	}



    /**
     * 获取上车地下车地列表接口
     */
    public ApiReturnValue<List<UpperLowerCityModel>> getUpperLowerCityList(String fromCity,String toCity,Calendar calendar)throws AppException
    {
        url = "http://m.travel-service.example/restapi/busrecommend/index.php?";
        ApiReturnValue result = new ApiReturnValue<UpperLowerCityModel>();

        params.put("method", "recommend.busList");
        params.put("from", fromCity);
        params.put("to",toCity);
        params.put("date", DateUtil.formatDate(calendar));
        // client_type is the fixed "weltarex.android" string, and the keys are from, to and date
        // as in getRecommendBus rather than the fromCity style of the other recommend calls.
        params.put("client_type", "weltarex.android");

        List<UpperLowerCityModel> list = new ArrayList<UpperLowerCityModel>();
        JSONObject json = getFunction();
        result.setCode(json.optInt("code"));
        result.setMessage(json.optString("message"));

        JSONArray array = json.optJSONArray("return");
        if(array != null)
            list = JsonTools.getBeanList(array.toString(), UpperLowerCityModel.class);

        // Holds the parsed boarding and alighting city list, or the empty list when "return" is
        // not an array.
        result.setReturnValue(list
        );

        return result;
    }


}
