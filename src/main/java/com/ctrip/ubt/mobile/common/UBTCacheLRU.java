package com.ctrip.ubt.mobile.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps the maxSize entries used last.
 */
public class UBTCacheLRU<K, V> extends LinkedHashMap<K, V> {
	private final int maxSize;

	public UBTCacheLRU(int initialCapacity, int maxSize) {
		super(initialCapacity, 0.75f, true);
		this.maxSize = maxSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > maxSize;
	}
}
