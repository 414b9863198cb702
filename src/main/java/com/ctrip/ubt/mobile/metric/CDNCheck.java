package com.ctrip.ubt.mobile.metric;

import android.content.Context;

/**
 * CDN reachability check of the tracking agent; there is no CDN list to check in this app.
 */
public class CDNCheck {
	private static final CDNCheck instance = new CDNCheck();

	public static CDNCheck getInstance() {
		return instance;
	}

	public void init(Context context) {
	}
}
