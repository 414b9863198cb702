/*
 * Process-wide registry of Bridge objects that routes a script's native call and reports whether a
 * bridge handled it. An empty className tries the bridges in turn until one's invoke returns true.
 * Otherwise the call goes only to the bridge with that name.
 */
package com.ixvefen.jsc;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class JSBridgeInvoker {

    private static final JSBridgeInvoker mJSBridgeRoot = new JSBridgeInvoker();

    private JSBridgeInvoker() {
    }

    public static final JSBridgeInvoker getJSInvoke() {
        return mJSBridgeRoot;
    }

    /**
     * A HashSet, so bridges equal by equals are stored once. Iteration order is unspecified, so
     * which bridge wins a method name that several share is not fixed.
     */
    private final Set<Bridge> bridgeSet = new HashSet<Bridge>();

    public void addBridge(Bridge bridge) {
        bridgeSet.add(bridge);
    }

    public boolean invoke(String className, String methodName, Object params,long callbackId) {
        if (TextUtils.isEmpty(className)) {
            return invokeByMethodName(methodName, params,callbackId);
        } else {
            return invokeByClass(className, methodName, params,callbackId);
        }
    }

    private boolean invokeByMethodName(String methodName, Object params,long callbackId) {
        for (Bridge bridge : bridgeSet) {
            if (bridge.invoke(methodName, params, callbackId)) {
                return true;
            }
        }
        return false;
    }

    private boolean invokeByClass(String className, String methodName, Object params,long callbackId) {
        for (Bridge bridge : bridgeSet) {
            if (bridge.getName().equals(className)) {
                // The first bridge with a matching name decides, and its false is returned without
                // trying others.
                return bridge.invoke(methodName, params, callbackId);
            }
        }
        return false;
    }
}
