package com.ctrip.ubt.mobile.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Last value of each delta metric; a new value returns its difference to the last one (0 the
 * first time).
 */
public class DeltaMetricModel {
	private static final Map<String, Double> lastValues = new HashMap<>();

	public static synchronized double initOrUpdateDeltaMetric(String metricName, double metricValue) {
		Double last = lastValues.put(metricName, metricValue);
		return last == null ? 0 : metricValue - last;
	}
}
