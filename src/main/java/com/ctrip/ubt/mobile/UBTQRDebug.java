package com.ctrip.ubt.mobile;

/**
 * QR-code debug mode of the tracking agent; it is never switched on in this app, so urls are not
 * taken as debug links.
 */
public class UBTQRDebug {
	private static final UBTQRDebug instance = new UBTQRDebug();

	public static UBTQRDebug getInstance() {
		return instance;
	}

	public void debugModelAlert() {
	}

	public boolean processURL(String url) {
		return false;
	}
}
