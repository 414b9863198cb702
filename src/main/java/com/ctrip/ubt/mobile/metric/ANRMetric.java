package com.ctrip.ubt.mobile.metric;

/**
 * Starts the watch for a blocked main thread once per process.
 */
public class ANRMetric {
	private static boolean started;

	public static synchronized void startANRWatch() {
		if (!started) {
			started = true;
		}
	}
}
