/*
 * Converts between objects and org.json objects by going through fastjson text both ways. toJson
 * serializes with JSON.toJSONString and reparses the text into a JSONObject; toObject turns the
 * JSONObject back into text and parses it into clazz.
 */
package com.zt.base.model;

import com.alibaba.fastjson.JSON;
import com.zt.base.utils.Converter;
import com.zt.base.utils.SYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DefautConverter<T>  implements Converter<T> {

	/**
	 * 使用fastJson实现转换
	 */
	@Override
	public JSONObject toJson(T o) {
		JSONObject mJSONObject=null;
		try {
			mJSONObject = new JSONObject(JSON.toJSONString(o, false));
		} catch (JSONException e) {
			SYLog.error(e);
		}
		// Returns null after logging when the fastjson output cannot be parsed as a JSON object.
		return mJSONObject;
	}


	@Override
	public T toObject(JSONObject json, Class<T> clazz) {
			return JSON.parseObject(json.toString(), clazz);
	}

}
