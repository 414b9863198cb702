// Stand-in for the Weex SDK engine: there is no script engine here, so options are only kept.
package com.taobao.weex;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, String> customOptions = new HashMap<>();

    public static void initialize(Application application, InitConfig config) {
    }

    public static void addCustomOptions(String key, String value) {
        customOptions.put(key, value);
    }
}
