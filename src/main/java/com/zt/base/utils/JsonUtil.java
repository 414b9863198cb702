/*
 * Converts between objects and org.json values through Converter instances kept in a static
 * class-to-converter map. The static block registers a converter for Object and one for
 * BaseRuleBean before any call, and registConverter adds or replaces entries. Every conversion
 * finds its converter with getConverter. packToJsonObject sends lists to toJsonArray and other
 * complex values to toJsonObject. The toObject and toList readers log JSON parse errors through
 * SYLog instead of throwing. objToMap uses a fastjson round trip instead.
 */
package com.zt.base.utils;

import com.zt.base.model.BaseRuleBean;
import com.zt.base.model.BaseRuleBeanConverter;
import com.zt.base.model.DefautConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	protected static Map<Class<?>, Converter<?>> map = new HashMap<Class<?>, Converter<?>>(5);

	static {
		registConverter(Object.class, new DefautConverter<Object>());
		registConverter(BaseRuleBean.class, new BaseRuleBeanConverter<BaseRuleBean>());
	}

	/** An object's fields as a map (through its JSON form); null gives an empty map. */
	public static Map<String, Object> objToMap(Object obj) {
		if (obj == null) {
			return new HashMap<String, Object>();
		}
		com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(obj));
		return json == null ? new HashMap<String, Object>() : json.getInnerMap();
	}

	public static void registConverter(Class<?> clazz, Converter<?> converter) {
		map.put(clazz, converter);
	}

	/**
	 * Walks up the superclass chain, so the nearest registered ancestor wins. Because Object is
	 * registered, every class resolves, and only types whose chain never reaches Object, such as
	 * interfaces, get to the throw.
	 */
	protected static Converter<?> getConverter(Class<?> clazz) {
		String className = clazz.getName();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			if (map.containsKey(c)) return map.get(c);
		}
		throw new IllegalStateException("Class[" + className + "] is not registered!");
	}

	/**
	 * pack several values into a map. e.g.: JSONObject m = JsonUtil.packToJsonObject("age", 25, "name",
	 * "Tom", "location", "Mars");
	 * @param keyValues 键值对.
	 * @return a map contains all specified values.
	 */
	public static JSONObject packToJsonObject(Object... keyValues) {
		JSONObject res = new JSONObject();
		// Arguments alternate a String key and a value. A non-String key throws
		// ClassCastException, an odd count throws ArrayIndexOutOfBoundsException, and null values
		// are skipped.
		for (int i = 0; i < keyValues.length; i += 2) {
			String key = (String) keyValues[i];
			Object value = keyValues[i + 1];
			if (value != null) {
				try {
					if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
							|| value instanceof String || value instanceof Boolean || value instanceof Date) {
						res.put(key, value);
					} else if (value instanceof List) {
						res.put(key, toJsonArray((List<?>) value));
					} else {
						res.put(key, toJsonObject(value));
					}
				} catch (JSONException e) {
					SYLog.error(e);
				}
			}
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public static <T> JSONObject toJsonObject(T obj) {
		return ((Converter<T>) getConverter(obj.getClass())).toJson(obj);
	}

	public static JSONArray toJsonArray(List<?> list) {
		JSONArray jsonArray = new JSONArray();
		if (list != null && !list.isEmpty()) {
			// The converter comes from the first element's class and is used for every element. A
			// null or empty list gives an empty array.
			Converter<Object> converter = (Converter<Object>) getConverter(list.get(0).getClass());
			for (Object obj : list) {
				jsonArray.put(converter.toJson(obj));
			}
		}
		return jsonArray;
	}

	public static <T> T toObject(String jsonStr, Class<T> objCls) {
		JSONObject jsonObject = null;
		try {
			// A parse failure is logged and leaves null, so the call below returns null.
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e) {
			SYLog.error(e);
		}
		return toObject(jsonObject, objCls);
	}

	@SuppressWarnings("unchecked")
	public static <T> T toObject(JSONObject jsonObj, Class<T> objCls) {
		return jsonObj == null ? null : ((Converter<T>) getConverter(objCls)).toObject(jsonObj, objCls);
	}

	/**
	 * 解析list
	 */
	public static <T> List<T> toList(String json, Class<T> objCls) {
		JSONArray jsonArr = null;
		try {
			jsonArr = new JSONArray(json);
		} catch (JSONException e) {
			SYLog.error(e);
		}
		return toList(jsonArr, objCls);
	}

	/**
	 * 解析list
	 */
	public static <T> List<T> toList(JSONArray jsonArr, Class<T> objCls) {
		List<T> objList = null;
		if (jsonArr == null) {
			objList = new ArrayList<T>();
		} else {
			// The lookup sits outside the try, so an unregistered type still throws
			// IllegalStateException.
			Converter<T> converter = (Converter<T>) getConverter(objCls);
			try {
				objList = new ArrayList<T>(jsonArr.length());
				for (int i = 0; i < jsonArr.length(); i++) {
					try {
						// A failing element is logged and skipped, so the list can be shorter than
						// the array.
						objList.add(converter.toObject(jsonArr.getJSONObject(i), objCls));
					} catch (Exception e) {
						SYLog.error(e);
					}
				}
			} catch (Exception e) {
				objList = new ArrayList<T>();
			}
		}
		return objList;
	}

	public static List<String> toList(JSONArray jsonArr) {
		List<String> newlist = new ArrayList<String>();
		if (jsonArr != null) {
			for (int j = 0; j < jsonArr.length(); j++) {
				newlist.add(jsonArr.optString(j));
			}
		}
		return newlist;
	}

}
