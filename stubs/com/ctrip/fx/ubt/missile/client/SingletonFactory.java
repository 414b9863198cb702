// Stand-in for Ctrip's UBT "missile" client factory: one instance per hook class.
package com.ctrip.fx.ubt.missile.client;

import java.util.HashMap;
import java.util.Map;

public class SingletonFactory {
    private static final Map<Class<?>, MethodWrapper> instances = new HashMap<>();

    public static synchronized MethodWrapper getInjectLogic(Class<? extends MethodWrapper> clazz) throws Exception {
        MethodWrapper instance = instances.get(clazz);
        if (instance == null) {
            instance = clazz.newInstance();
            instances.put(clazz, instance);
        }
        return instance;
    }
}
