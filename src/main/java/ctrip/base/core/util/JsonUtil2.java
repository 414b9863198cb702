/*
 * Thin fastjson wrapper: toJson serializes with special-character checking disabled, and fromJson
 * parses a string into the given class.
 */
package ctrip.base.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class JsonUtil2 {

    public static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCheckSpecialChar);
    }

    public static <T> T fromJson(String jsonString, Class<T> dataType) {
        return JSON.parseObject(jsonString, dataType);
    }
}
