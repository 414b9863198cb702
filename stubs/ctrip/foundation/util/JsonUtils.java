// Stand-in for the foundation SDK's JSON helper, on fastjson.
package ctrip.foundation.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static <T> T parse(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
