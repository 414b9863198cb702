package com.zt.hack.dynamic;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's state at the moment of the call (as opposed to its fixed properties), as a JSON string for the
 * script's risk reports.
 */
public class DynamicDataCollector {
    public static String collect(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("uptime", SystemClock.elapsedRealtime());
        data.put("time", System.currentTimeMillis());
        data.put("orientation", context.getResources().getConfiguration().orientation);
        return data.toString();
    }
}
