package com.ctrip.ubt.mobile;

import com.ctrip.fx.ubt.missile.client.MethodWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hook around touch dispatch of the pages; it records nothing of its own, so the context it hands
 * from before to after is empty.
 */
public class UBTUserActionTracker implements MethodWrapper {

    @Override
    public Map<String, Object> before(Object target, Object... args) {
        return new HashMap<>();
    }

    @Override
    public void after(Map<String, Object> context, Object result, Object target, Object... args) {
    }
}
