// Stand-in for the shared tracing library: an event goes to the app's analytics trace.
package lib.shared.core.trace;

import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

public class EventTracer {
    public static void logEvent(String key, Map<String, ?> properties) {
        UBTLogUtil.logTrace(key, properties);
    }
}
