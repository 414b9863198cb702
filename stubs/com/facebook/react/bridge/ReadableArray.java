// Stand-in for React Native's read-only argument array (the React Native host is not served here).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    String getString(int index);

    /** The array as plain Java values: nested maps as HashMap, arrays as ArrayList. */
    ArrayList<Object> toArrayList();
}
