package com.ctrip.ubt.mobile;

/**
 * Sender of queued tracking messages: the sending thread (RealTimeSendService) runs until it is stopped.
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
