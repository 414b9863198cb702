// Stand-in for the Baidu map SDK's initializer: no map engine is loaded.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
