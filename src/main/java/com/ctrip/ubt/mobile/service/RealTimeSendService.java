package com.ctrip.ubt.mobile.service;

/**
 * Thread body that sends real-time messages; there is no collector server in this app, so it ends
 * at once and real-time messages stay in their queue.
 */
public class RealTimeSendService implements Runnable {
	@Override
	public void run() {
	}
}
