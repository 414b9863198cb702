/*
 * Each getter first asks has(), which needs a wrapped map, a non-null name and a present, non-null
 * value, and only then reads the wrapped map inside a try, so a type mismatch that the wrapped map
 * throws on is also turned into the default.
 */
package com.zt.base.crn.util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/**
 * A ReadableMap that never throws on a read: a missing map, a missing or null key, or a value of another type gives
 * the empty value (null, false, 0) instead of the bridge's exception.
 */
public class SafetyReadableMap implements ReadableMap {
    /**
     * Can be null; every read checks it before use.
     */
    private final ReadableMap map;

    public SafetyReadableMap(ReadableMap map) {
        this.map = map;
    }

    private boolean has(String name) {
        return map != null && name != null && map.hasKey(name) && !map.isNull(name);
    }

    @Override
    public boolean hasKey(String name) {
        // Unlike has(), this is true for a key whose value is null, matching the wrapped map's own
        // meaning.
        return map != null && name != null && map.hasKey(name);
    }

    @Override
    public boolean isNull(String name) {
        // Also true for a missing key or a null map, where a plain bridge map would throw.
        return !has(name);
    }

    @Override
    public boolean getBoolean(String name) {
        try {
            // e.g. a key holding the string "yes" makes the wrapped getBoolean throw, and the
            // caller gets false.
            return has(name) && map.getBoolean(name);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public double getDouble(String name) {
        try {
            return has(name) ? map.getDouble(name) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getInt(String name) {
        try {
            return has(name) ? map.getInt(name) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getString(String name) {
        try {
            return has(name) ? map.getString(name) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ReadableMap getMap(String name) {
        try {
            return has(name) ? map.getMap(name) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ReadableArray getArray(String name) {
        try {
            return has(name) ? map.getArray(name) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        // A null wrapped map gives a new empty HashMap rather than null.
        return map == null ? new HashMap<String, Object>() : map.toHashMap();
    }
}
