/*
 * Requests the app configuration list for a channel changed since lastTime and turns the
 * "appConfigs" array into ConfigModel beans. The ResponseStatus header decides whether the body
 * fields are read at all. When isOk reports failure, the code is forced to -1. When the response
 * is null, nothing is set on the result.
 */
package com.weltarex.bus.api;

import com.zt.base.AppException;
import com.zt.base.api.CtripBaseAPI;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.ConfigModel;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusConfigApi extends CtripBaseAPI {

	public ApiReturnValue<ArrayList<ConfigModel>> getAppConfigList(String channel, String lastTime) throws AppException {
		ApiReturnValue<ArrayList<ConfigModel>>  apiReturnValue = new ApiReturnValue<ArrayList<ConfigModel>>();
		
		params.put("action", "GetAppConfigList");
		params.put("channel", channel);
		params.put("partnerName", Config.PARTNER);
		params.put("lastUpdateTime", lastTime);
		
		JSONObject object = postJsonFunction(true);
		if(null != object){
			apiReturnValue.setHeader(object.optJSONObject("ResponseStatus"));
			if(apiReturnValue.isOk()){
				apiReturnValue.setCode(object.optInt("resultCode"));
				apiReturnValue.setMessage(object.optString("resultMessage"));
				JSONArray array = object.optJSONArray("appConfigs");
				if(null != array){
					// JsonTools rebuilds the beans from the array's JSON text, and the result is
					// cast to ArrayList to match the declared return type.
					ArrayList<ConfigModel> cf = (ArrayList<ConfigModel>) JsonTools.getBeanList(array.toString(), ConfigModel.class);
					apiReturnValue.setReturnValue(cf);
				}
			}else{
				apiReturnValue.setCode(-1);
			}
		}

		return apiReturnValue;
	}

}
