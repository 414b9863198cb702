package com.zt.base.utils;

import org.json.JSONObject;

/**
 * Turns objects of one class into JSON and back; JsonUtil keeps one per registered class.
 */
public interface Converter<T> {
    JSONObject toJson(T object);

    T toObject(JSONObject jsonObject, Class<T> clazz);
}
