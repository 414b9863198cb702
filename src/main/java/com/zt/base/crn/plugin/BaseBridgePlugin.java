/*
 * Each answer goes through executeSuccessCallback or the five-argument executeFailedCallback, the
 * only places that invoke the JavaScript callback; the cancel and plain-failure paths are
 * shortcuts into the latter. Both pass the result data through toBridgeValue, which gives org.json
 * values to convertJsonToMap and convertJsonToArray and first turns any other object into org.json
 * by a fastjson round trip. The two converters call each other for nested objects and arrays, so
 * JSON of any depth becomes matching bridge maps and arrays.
 */
package com.zt.base.crn.plugin;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Base of the CRN bridge plugins: a plugin names itself and answers a JavaScript call through its callback, error
 * first: a success invokes (null, data), a failure ({code, message, function}, data). The data goes as a bridge
 * value: text, numbers and booleans as they are, JSON and beans as maps and arrays.
 */
public abstract class BaseBridgePlugin {

    /** Hands the results of the screens a plugin opens back to the waiting call. */
    protected final com.zt.base.crn.util.CRNActivityResultManager mResultManager =
            com.zt.base.crn.util.CRNActivityResultManager.getInstance();

    public abstract String getPluginName();

    /** A screen opened for the call was left without a result: the call fails with "cancel". */
    public void handleActivityCancelResult(String functionName, Callback callback) {
        // The text "cancel" becomes the error message with code -1 and null data, through the
        // three-argument overload.
        executeFailedCallback(functionName, callback, "cancel");
    }

    public void executeSuccessCallback(String functionName, Callback callback, Object data) {
        // With a null callback nothing is sent and data is not converted.
        if (callback != null) {
            callback.invoke(null, toBridgeValue(data));
        }
    }

    public void executeFailedCallback(String functionName, Callback callback, Object data) {
        // Data here is the message, not the payload: a non-null value is turned into its text and
        // the error carries no data, so executeFailedCallback(name, cb, "timeout") invokes ({code:
        // -1, message: "timeout", function: name}, null).
        executeFailedCallback(functionName, callback, -1, data == null ? null : String.valueOf(data), null);
    }

    public void executeFailedCallback(String functionName, Callback callback, int code, String message, Object data) {
        if (callback == null) {
            return;
        }
        // The error map always has the same three keys; message is null when none was given.
        WritableMap error = new WritableNativeMap();
        error.putInt("code", code);
        error.putString("message", message);
        error.putString("function", functionName);
        callback.invoke(error, toBridgeValue(data));
    }

    /** A result value as the bridge carries it. */
    public static Object toBridgeValue(Object data) {
        // Strings, booleans, numbers and values that are already bridge maps or arrays are
        // returned unchanged, as is null.
        if (data == null || data instanceof String || data instanceof Boolean || data instanceof Number
                || data instanceof ReadableMap || data instanceof ReadableArray) {
            return data;
        }
        try {
            if (data instanceof JSONObject) {
                return convertJsonToMap((JSONObject) data);
            }
            if (data instanceof JSONArray) {
                return convertJsonToArray((JSONArray) data);
            }
            // Any other object, such as a bean, a list or a fastjson object, is written as JSON
            // text and read back by org.json; text starting with "[" takes the array path, e.g. a
            // List of two beans gives an array of two maps.
            String json = JSON.toJSONString(data);
            return json.startsWith("[") ? convertJsonToArray(new JSONArray(json)) : convertJsonToMap(new JSONObject(json));
        } catch (JSONException e) {
            // Text that org.json can't read as the chosen form, e.g. JSON that is neither an
            // object nor an array, ends here, and the caller gets the object's String.valueOf
            // text.
            return String.valueOf(data);
        }
    }

    public static WritableMap convertJsonToMap(JSONObject jsonObject) throws JSONException {
        WritableMap map = new WritableNativeMap();
        // Each key is copied once, and a nested object or array is converted by recursion before
        // being put under its key.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                // A value of any other type is kept as its text.
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /**
     * Uses the same type rules as convertJsonToMap, pushing each element in index order.
     */
    public static WritableArray convertJsonToArray(JSONArray jsonArray) throws JSONException {
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else if (value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }
}
