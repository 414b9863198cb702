/*
 * Singleton that records the wall-clock time of init. getInitTime returns 0 until init has run,
 * and each later init call replaces the time.
 */
package com.ctrip.ubt.mobile.metric;

import android.content.Context;

/**
 * Start-up time of the app, measured from the first init.
 */
public class LoadTimeMetric {
	private static final LoadTimeMetric instance = new LoadTimeMetric();
	private long initTime;
	private long lastActionTime;

	public static LoadTimeMetric getInstance() {
		return instance;
	}

	public void init(Context context, long lastActionTime) {
		this.initTime = System.currentTimeMillis();
		this.lastActionTime = lastActionTime;
	}

	public long getInitTime() {
		return initTime;
	}
}
