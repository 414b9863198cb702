package ctrip.android.imlib.sdk.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON text of SDK values.
 */
public class JsonUtil {
    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
