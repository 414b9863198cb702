package com.ctrip.ubt.mobile;

/**
 * Sender of queued tracking messages; it is not started in this app, so stopping only marks it.
 */
public class Dispatcher {
	private static final Dispatcher instance = new Dispatcher();
	private volatile boolean stopped;

	public static Dispatcher getInstance() {
		return instance;
	}

	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}
}
