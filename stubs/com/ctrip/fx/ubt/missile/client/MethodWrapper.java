// Stand-in for Ctrip's UBT "missile" method-hook client: code run before and after a wrapped method.
package com.ctrip.fx.ubt.missile.client;

import java.util.Map;

public interface MethodWrapper {
    Map<String, Object> before(Object target, Object... args);

    void after(Map<String, Object> context, Object result, Object target, Object... args);
}
