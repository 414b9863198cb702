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

	private volatile boolean needDebugLogWarning;
	private volatile boolean crashFlag;

	/** Whether the agent warns when it runs with debug logging on. */
	public void setNeedDebugLogWarning(boolean need) {
		needDebugLogWarning = need;
	}

	public boolean isNeedDebugLogWarning() {
		return needDebugLogWarning;
	}

	/** Marks that the previous run ended in a crash. */
	public void setCrashFlag(boolean crash) {
		crashFlag = crash;
	}

	public boolean getCrashFlag() {
		return crashFlag;
	}
}
