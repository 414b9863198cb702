/*
 * Immutable holder of an identify string, a trace builder and its priority. The builder reference
 * is kept as given, so changes made to it through another reference show here.
 */
package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.protobuf.UserTrace;

/**
 * A trace waiting for the page view it names.
 */
public class PvIdentifyModel {
	private final String identify;
	private final UserTrace.Builder traceBuilder;
	private final short tracePriority;

	public PvIdentifyModel(String identify, UserTrace.Builder traceBuilder, short tracePriority) {
		this.identify = identify;
		this.traceBuilder = traceBuilder;
		this.tracePriority = tracePriority;
	}

	public String getIdentify() {
		return identify;
	}

	public UserTrace.Builder getTraceBuilder() {
		return traceBuilder;
	}

	public short getTracePriority() {
		return tracePriority;
	}
}
