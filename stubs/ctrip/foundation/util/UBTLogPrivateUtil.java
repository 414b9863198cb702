// Stand-in for the foundation SDK's analytics page helper: no page is tracked here.
package ctrip.foundation.util;

import java.util.HashMap;
import java.util.Map;

public class UBTLogPrivateUtil {
    public static Map<String, String> getCurrentPageInfo(boolean withUrl) {
        return new HashMap<>();
    }
}
