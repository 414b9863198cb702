package com.ctrip.ubt.mobile.metric;

/**
 * Sends the counts of errors collected since start; none are collected in this app.
 */
public class ErrorCollection {
	private static final ErrorCollection instance = new ErrorCollection();

	public static ErrorCollection getInstance() {
		return instance;
	}

	public void sendErrorMetric() {
	}
}
