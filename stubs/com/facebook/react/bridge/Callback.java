// Stand-in for React Native's bridge callback (the React Native host is not served here): native code answers a
// JavaScript call by invoking it with its result values.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
