package com.ctrip.ubt.mobile.common;

/**
 * Handle of a trace started with a code: its key and priority.
 */
public class UBTObject {
	private final String key;
	private final short priority;

	public UBTObject(String key, short priority) {
		this.key = key;
		this.priority = priority;
	}

	public String getKey() {
		return key;
	}

	public short getPriority() {
		return priority;
	}

	@Override
	public String toString() {
		return key;
	}
}
