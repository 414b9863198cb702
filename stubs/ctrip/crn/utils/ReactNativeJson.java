// Stand-in for Ctrip's CRN JSON helper (the React Native host is not served here): turns a bridge value (a React
// Native map or array, a Java map, list or bean) into JSON text.
package ctrip.crn.utils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class ReactNativeJson {
    public static String toJson(Object value) {
        if (value instanceof ReadableMap) {
            return JSON.toJSONString(((ReadableMap) value).toHashMap());
        }
        if (value instanceof ReadableArray) {
            return JSON.toJSONString(((ReadableArray) value).toArrayList());
        }
        return JSON.toJSONString(value);
    }

    /** A React Native map as a fastjson object. */
    public static com.alibaba.fastjson.JSONObject convertMapToFastJson(ReadableMap map) {
        return map == null ? null : new com.alibaba.fastjson.JSONObject(map.toHashMap());
    }

    /** A React Native map as an org.json object. */
    public static org.json.JSONObject convertMapToJson(ReadableMap map) {
        return map == null ? null : new org.json.JSONObject(map.toHashMap());
    }
}
