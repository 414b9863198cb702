package com.ctrip.ubt.mobile;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands extra key data of tracked events (e.g. the previous page id of a page view) to the
 * business listeners registered for it.
 */
public class UBTBusinessManager {
	private static final UBTBusinessManager instance = new UBTBusinessManager();
	private final CopyOnWriteArrayList<IUBTExtraKeyDataListener> listeners = new CopyOnWriteArrayList<>();

	public static UBTBusinessManager getInstance() {
		return instance;
	}

	public interface IUBTExtraKeyDataListener {
		void onResult(String event, Map<String, String> params);
	}

	public void registerExtraKeyDataListener(IUBTExtraKeyDataListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void onExtraKeyData(String event, Map<String, String> params) {
		for (IUBTExtraKeyDataListener listener : listeners) {
			listener.onResult(event, params);
		}
	}
}
