package ctrip.business;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Usage statistics: how long a session lasted (from the app's start to its last sign of life),
 * sent as a metric in seconds.
 */
public class CTUsageStatistics {
    private static final CTUsageStatistics instance = new CTUsageStatistics();

    public static CTUsageStatistics getInstance() {
        return instance;
    }

    public void sendDuration(long startTime, long endTime, String pageId, boolean isCrash) {
        if (startTime <= 0 || endTime < startTime) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("pageId", pageId);
        tags.put("isCrash", isCrash ? "1" : "0");
        UBTLogUtil.logMetric("o_app_usage_duration", (endTime - startTime) / 1000f, tags);
    }
}
