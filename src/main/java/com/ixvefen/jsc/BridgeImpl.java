package com.ixvefen.jsc;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Exposes an object's public methods to JS by method name. Identity is the target's class name.
 */
public class BridgeImpl implements Bridge {
    private final String name;
    private final Object bridge;
    private final Map<String, Method> mMethods = new HashMap<String, Method>();

    public BridgeImpl(final Object bridge) {
        this.bridge = bridge;
        this.name = bridge.getClass().getName();
        // getMethods includes inherited public methods. Overloads share a name, so only the last
        // one stored for each name is kept; Object's own methods are left out, so that a bridge
        // method named like one of them (JSBridge.notify) is the one found.
        Method[] methods = bridge.getClass().getMethods();
        for (Method method : methods) {
            if (method.getDeclaringClass() == Object.class) continue;
            mMethods.put(method.getName(), method);
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public boolean invoke(String method, Object params, long callbackId) {
        Method invoke = mMethods.get(method);
        try {
            if (invoke != null) {
                // Null or JSONObject.NULL params call the target with callbackId alone; otherwise
                // it gets params and callbackId.
                if (params == null || JSONObject.NULL.equals(params)) {
                    invoke.invoke(bridge, callbackId);
                } else {
                    invoke.invoke(bridge, params, callbackId);
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash and equality use only the class name. Two bridges over objects of the same class
        // count as equal.
        return (name == null) ? 0 : name.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (getClass() != object.getClass()) return false;
        BridgeImpl other = (BridgeImpl) object;
        if (this.name == null) {
            if (other.name != null) return false;
        } else if (!this.name.equals(other.name)) return false;

        return true;
    }
}
