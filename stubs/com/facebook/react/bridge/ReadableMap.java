// Stand-in for React Native's read-only argument map (the React Native host is not served here).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    /** The map as plain Java values: nested maps as HashMap, arrays as ArrayList. */
    HashMap<String, Object> toHashMap();
}
