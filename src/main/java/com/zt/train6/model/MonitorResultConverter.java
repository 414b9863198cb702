/*
 * Decodes a MonitorResult from JSON through the shared Converter contract. Encoding is not
 * supported, and toJson returns null.
 */
package com.zt.train6.model;

import com.zt.base.model.train6.Train;
import com.zt.base.utils.Converter;
import com.zt.base.utils.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorResultConverter implements Converter<MonitorResult> {

	@Override
	public JSONObject toJson(MonitorResult object) {
		return null;
	}

	@Override
	public MonitorResult toObject(JSONObject jsonObject, Class<MonitorResult> clazz) {
		// The -1 default keeps a missing resultType distinct from the constants 0, 1 and 2 in
		// MonitorResult.
		int resultType = jsonObject.optInt("resultType",-1);
		String monitorLog = jsonObject.optString("monitorLog");
		JSONArray trains = jsonObject.optJSONArray("trains");
		List<Train> trainList = JsonUtil.toList(trains, Train.class);
		MonitorResult object = new MonitorResult();
		object.setResultType(resultType);
		object.setMonitorLog(monitorLog);
		object.setTrains(trainList);
		return object;
	}

}
