package com.zt.base.config;

import android.text.TextUtils;

import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed reads of the JSON config objects in the config store: getConfig(category, key, ...) reads
 * the entry key of the object named category (an empty key reads the whole value).
 */
public class ZTConfigManager {

    private static String raw(String category, String key) {
        if (TextUtils.isEmpty(key)) {
            return ZTConfig.getString(category, "");
        }
        JSONObject object = ZTConfig.getJSONObject(category);
        if (object == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.opt(key).toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfig(String category, String key, Class<T> clazz, T defaultValue) {
        String value = raw(category, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            if (clazz == String.class) {
                return (T) value;
            } else if (clazz == Integer.class || clazz == int.class) {
                return (T) Integer.valueOf(value.trim());
            } else if (clazz == Long.class || clazz == long.class) {
                return (T) Long.valueOf(value.trim());
            } else if (clazz == Double.class || clazz == double.class) {
                return (T) Double.valueOf(value.trim());
            } else if (clazz == Boolean.class || clazz == boolean.class) {
                return (T) Boolean.valueOf("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
            }
            T bean = JsonTools.getBean(value, clazz);
            return bean == null ? defaultValue : bean;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** As getConfig, null when the entry is absent. */
    public static <T> T getConfig(String category, String key, Class<T> clazz) {
        return getConfig(category, key, clazz, null);
    }

    /** The whole value of category as a clazz object. */
    public static <T> T getConfig(String category, Class<T> clazz, T defaultValue) {
        return getConfig(category, "", clazz, defaultValue);
    }

    /** The JSON array under key of category as a list of clazz; empty when absent. */
    public static <T> List<T> getConfigList(String category, String key, Class<T> clazz) {
        return getConfigList(category, key, clazz, new ArrayList<T>());
    }

    /** As getConfigList, with defaultList when the entry is absent or empty. */
    public static <T> List<T> getConfigList(String category, String key, Class<T> clazz, List<T> defaultList) {
        String value = raw(category, key);
        List<T> list = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                list = JsonTools.getBeanList(value, clazz);
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null || list.isEmpty() ? defaultList : list;
    }
}
