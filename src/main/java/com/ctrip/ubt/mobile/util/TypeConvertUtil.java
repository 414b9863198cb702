/*
 * Converts loosely typed maps and arbitrary objects into string maps, and converts between string
 * maps and the protobuf MapFieldEntry list used by the tracking messages. Each value becomes a
 * string: maps are flattened entry by entry, other objects are serialized to JSON with fastjson,
 * and SpannableString values are taken as their plain text. Several conversions ignore per-entry
 * exceptions so that one bad entry does not abort the rest.
 */
package com.ctrip.ubt.mobile.util;

import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.protobuf.MapFieldEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeConvertUtil {

	private static final String LOG_TAG = "UBTMobileAgent-TypeConvertUtil";

	/**
	 * HashMap<String,Object>数据类型转换成HashMap<String,String>类型
	 */
	public static Map<String,String> hashMapConvert(Map<String,Object> map){
		// Presized to the source size; a null value becomes the string "null" through
		// String.valueOf, and the map itself must be non-null.
		Map<String,String> retMap = new HashMap<String,String>(map.size());
		for(String key: map.keySet()){
			retMap.put(key, String.valueOf(map.get(key)));
		}
		return retMap;
	}

	/**
	 * Object强制转化为Map<String,String>，Map类型直接采用原数据，其他类型使用系统默认key转为Map
	 */
	public static Map<String,String> objectConvertToMap(Object o){
		Map<String,String> retDataMap = null;
		// Null input gives null, while objectConvertToJson gives an empty map instead.
		if(o == null) {
			retDataMap = null;
		} else {
			retDataMap = new HashMap<String,String>();
			// Keys and values of any map type are stringified, e.g. {1=2.5} becomes {"1"="2.5"}.
			if(o instanceof Map) {
				for(Map.Entry<?,?> entry: ((Map<?,?>)o).entrySet()) {
					retDataMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
				}
			} else {
				// Any non-map object is wrapped under the single key "data", holding its JSON
				// text.
				retDataMap.put("data", JSON.toJSONString(o));
			}
		}
		return retDataMap;
	}

	/**
	 * Always returns a non-null map holding at most the single key "ubt-json"; null input or a
	 * serialization failure leaves it empty, and the failure is logged.
	 */
	public static Map<String, String> objectConvertToJson(Object o) {
		Map<String,String> retDataMap = new HashMap<String, String>();
		if (o != null) {
			try{
				// A SpannableString is stored as its plain text instead of being passed to JSON
				// serialization.
				if(o instanceof SpannableString){
					retDataMap.put("ubt-json", String.valueOf(o));
				} else {
					retDataMap.put("ubt-json", JSON.toJSONString(o));
				}
			} catch(Throwable e) {
				LogCatUtil.e(LOG_TAG, "JSON.toJSONString ERROR." + e.getMessage());
			}
		}
		return retDataMap;
	}

	/**
	 * MapFieldEntry类型转换为HashMap<String,String> 类型
	 */
	public static Map<String,String> mapFieldEntryToMap(List<MapFieldEntry> list){
		Map<String,String> retDataMap = new HashMap<String,String>(list.size());
		for(int i = 0; i < list.size(); i++){
			try{
				// A later entry with the same key overwrites an earlier one; an exception from an
				// element, such as a null entry, is ignored and that element skipped.
				retDataMap.put(list.get(i).key, list.get(i).value);
			}catch(Exception e){
			}
		}
		return retDataMap;
	}

	/**
	 * HashMap<String,Object>转换为MapFieldEntry类型
	 */
	public static List<MapFieldEntry> mapToMapFieldEntry(Map<String,Object> map){
		List<MapFieldEntry> mfeList = new ArrayList<MapFieldEntry>();
		// Null or empty input gives a new, empty, mutable list, never null.
		if(map == null || map.isEmpty()){ //空或者空对象
			return mfeList;
		}
		
		for(Map.Entry<String, Object> one : map.entrySet()){
			try {
				// Values pass through String.valueOf, so a null value becomes "null".
				mfeList.add(new MapFieldEntry(one.getKey(), String.valueOf(one.getValue())));
			} catch (Exception e) {
			}
		}
		return mfeList;
	}

	/**
	 * Returns "" for null and a String as is; Integer, Double, Float, Long, Short and
	 * SpannableString go through String.valueOf, e.g. 3.5 gives "3.5"; any other type, Boolean
	 * included, becomes its JSON text.
	 */
	public static String objectToString(Object data) {
		if (null == data) {
			return "";
		}
		
		String resulString = null;
		if (data instanceof String) {
			resulString = (String) data;
		} else if (data.getClass().isPrimitive() || data instanceof Integer || data instanceof Double
				|| data instanceof Float || data instanceof Long || data instanceof Short) {
			resulString = String.valueOf(data);
		} else if(data instanceof SpannableString){
			resulString = String.valueOf(data);
		} else {
			resulString = JSON.toJSONString(data);
		}

		return resulString;
	}

	public static <T> List<T> copyOf(List<T> list) {
		// Shallow copy into a new ArrayList; null stays null.
		return (list == null) ? null : new ArrayList<T>(list);
	}
}
