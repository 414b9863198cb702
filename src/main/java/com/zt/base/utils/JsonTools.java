/*
 * Converts between JSON text and Java objects with fastjson, and between org.json objects, maps
 * and key=value text. The fastjson readers return null for empty text or when the outer parse
 * fails, printing the stack trace instead of throwing, so callers must check for null. getMap and
 * getMapList parse the outer object once, then pass each value back as text through getBean or
 * getBeanList.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Json 互转工具
 */
public class JsonTools {

    public static <T> T getBean(String json, Class<T> cls) {
        T entity = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                entity = JSON.parseObject(json, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * 将 对象转化为json,并格式化
     * @param object 对象
     */
    public static String getJsonString(Object object) {
        // Null input gives "", but a serialization failure leaves null, whereas getJsonArrayString
        // returns "" in both cases.
        String json = null;
        try {
            json = object == null ? "" : JSON.toJSONString(object, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将 对象转化为json,并格式化
     * @param object 对象
     */
    public static String getJsonArrayString(Object object) {
        String json = "";
        try {
            json = object == null ? "" : JSONArray.toJSONString(object, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> List<T> getBeanList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static <T> List<Map<String, T>> getListMap(String json, final Class<T> cls) {
        List<Map<String, T>> listMap = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                listMap = JSON.parseObject(json, new TypeReference<List<Map<String, T>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listMap;
    }

    public static <T> Map<String, T> getMap(String json, Class<T> cls) {
        Map<String, T> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A top level that is not an object, such as an array, fails this cast before map
                // exists, so null is returned.
                Map<String, Object> parsedMap = (Map<String, Object>) JSON.parse(json);
                if (parsedMap != null) {
                    map = new HashMap<String, T>(parsedMap.size());
                }
                Set<String> keySet = parsedMap.keySet();
                for (String key : keySet) {
                    // Each value is turned back into text and parsed again, and a JSON null value
                    // becomes the text "null".
                    map.put(key, getBean(parsedMap.get(key) + "", cls));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static <T> Map<String, List<T>> getMapList(String json, Class<T> cls) {
        Map<String, List<T>> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<String, Object> parsedMap = (Map<String, Object>) JSON.parse(json);
                if (parsedMap != null) {
                    map = new HashMap<String, List<T>>(parsedMap.size());
                }
                Set<String> keySet = parsedMap.keySet();
                for (String key : keySet) {
                    // Each value should be JSON array text, and a failed parse stores null for
                    // that key.
                    map.put(key, getBeanList(parsedMap.get(key) + "", cls));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * json转换为map
     */
    public static HashMap<String, String> convertJson2Map(JSONObject jsonObj) {
        // Every value is flattened to its optString text, so nested objects arrive as JSON text. A
        // null object returns null.
        HashMap<String, String> result = new HashMap<String, String>();
        if (jsonObj == null) {
            return null;
        }

        for (Iterator<String> iter = jsonObj.keys(); iter.hasNext();) {
            String key = iter.next();

            result.put(key, jsonObj.optString(key));
        }

        return result;
    }

    public static HashMap<String, Object> convertJson2Map2(JSONObject jsonObj) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (jsonObj == null) {
            return null;
        }

        for (Iterator<String> iter = jsonObj.keys(); iter.hasNext();) {
            String key = iter.next();
            // Values keep their org.json types, so nested objects stay JSONObject or JSONArray and
            // a JSON null stays JSONObject.NULL.
            result.put(key, jsonObj.opt(key));
        }

        return result;
    }

    /**
     * 集合转换为json字串
     * @return "{\"hingName\":\"ceshi\"}"
     */
    public static String map2JsonString(Map<Object, Object> map) {
        String objJson = "";
        try {
            objJson = JSON.toJSONString(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objJson;
    }

    /**
     * 将集合转换为json字串对象
     * @return "{\"hingName\":\"ceshi\"}"
     */
    public static JSONObject map2Json(Map<?, ?> map) {
        JSONObject objJson = null;
        try {
            // Bridges the two libraries: fastjson writes the text and org.json parses it, and
            // either failing returns null.
            String json = JSON.toJSONString(map);
            objJson = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objJson;
    }

    /**
     * 根据字符串生成json串
     */
    public static JSONObject string2JSON(String str, String split) {
        JSONObject json = new JSONObject();
        try {
            // split is a regular expression, as in String.split. Example: "a=1&b=x=y" with "&"
            // gives a:"1" and b:"x=y", because each value is everything after the first '='.
            String[] arr = str.split(split);
            for (int i = 0; i < arr.length; i++) {
                String[] key_value = arr[i].split("=");
                // A pair without '=' throws here, and the catch keeps the pairs already added and
                // drops the rest. A null str returns an empty object.
                json.put(key_value[0], arr[i].substring(key_value[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
