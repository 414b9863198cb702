/*
 * Wraps one JSONObject that each add fills in turn and build hands back. The builder keeps that
 * same object, so adds made after build still change what build returned.
 */
package com.zt.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chained building of a JSONObject: JSONObjectBuilder.get().add(k, v).build().
 */
public class JSONObjectBuilder {
    private final JSONObject object = new JSONObject();

    public static JSONObjectBuilder get() {
        return new JSONObjectBuilder();
    }

    public JSONObjectBuilder add(String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return object;
    }
}
