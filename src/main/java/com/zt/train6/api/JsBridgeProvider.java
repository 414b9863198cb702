package com.zt.train6.api;

/**
 * The train module's object that QPApplication hands to the scripts through BridgeImpl: its public
 * methods are the calls the scripts can make on it.
 */
public class JsBridgeProvider {
    private static final JsBridgeProvider instance = new JsBridgeProvider();

    public static JsBridgeProvider getInstance() {
        return instance;
    }
}
