/*
 * Holds one drop counter and one tag map per cause. initTag fills every tag map with the same app
 * id and SDK version plus its own reason value, so the three metrics differ only in the reason
 * tag.
 */
package com.ctrip.ubt.mobile;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts of dropped messages by cause, and the tags their data-loss metrics carry.
 */
public class MsgLoseMetric {
	public static final AtomicLong Repeat_Num = new AtomicLong();
	public static final AtomicLong MaxPerSec_Num = new AtomicLong();
	public static final AtomicLong ERRORArg_Num = new AtomicLong();
	public static final Map<String, String> RepeatMetricTag = new HashMap<>();
	public static final Map<String, String> MaxPerSecMetricTag = new HashMap<>();
	public static final Map<String, String> ErrorArgMetricTag = new HashMap<>();

	/**
	 * Run this before the tag maps are read. A second call overwrites the same three keys in each
	 * map, so the maps never grow past three entries.
	 */
	public static void initTag(String appId, String version) {
		initTag(RepeatMetricTag, appId, version, "repeat");
		initTag(MaxPerSecMetricTag, appId, version, "maxpersecond");
		initTag(ErrorArgMetricTag, appId, version, "errorarg");
	}

	private static void initTag(Map<String, String> tag, String appId, String version, String reason) {
		tag.put("appid", appId);
		tag.put("sdkversion", version);
		tag.put("reason", reason);
	}
}
