package com.ctrip.ubt.mobile;

import android.content.Context;

import com.ctrip.ubt.mobile.common.DispatcherContext;

/**
 * Sets up the tracking agent's shared context.
 */
public class UBTInitiator {
	private static final UBTInitiator instance = new UBTInitiator();

	public static UBTInitiator getInstance() {
		return instance;
	}

	public void initializeUBT(Context context, boolean runInMainProcess, Environment environment) {
		DispatcherContext.getInstance().init(context);
	}
}
