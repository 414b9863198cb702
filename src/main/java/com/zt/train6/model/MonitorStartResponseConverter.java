/*
 * Decodes a MonitorStartResponse from the "monitor" and "servicePay" objects of a JSON reply.
 * Encoding is not implemented, and toJson returns null.
 */
package com.zt.train6.model;

import com.zt.base.utils.Converter;
import com.zt.base.utils.JsonUtil;

import org.json.JSONObject;

public class MonitorStartResponseConverter implements Converter<MonitorStartResponse> {

	@Override
	public JSONObject toJson(MonitorStartResponse object) {
		return null;
	}

	@Override
	public MonitorStartResponse toObject(JSONObject jsonObject, Class<MonitorStartResponse> clazz) {
		JSONObject jsonMonitor = jsonObject.optJSONObject("monitor");
		JSONObject jsonPayResponse = jsonObject.optJSONObject("servicePay");
		// optJSONObject returns null for a missing or non-object value, so each part is decoded
		// only when present. Otherwise the field stays null, and JsonUtil is never called with
		// null.
		Monitor monitor = (jsonMonitor==null)?null:JsonUtil.toObject(jsonMonitor, Monitor.class);
		ServicePayResponse servicePayResponse = jsonPayResponse==null?null:JsonUtil.toObject(jsonPayResponse, ServicePayResponse.class);
		MonitorStartResponse response = new MonitorStartResponse();
		response.setMonitor(monitor);
		response.setServicePay(servicePayResponse);
		return response;
	}

}
