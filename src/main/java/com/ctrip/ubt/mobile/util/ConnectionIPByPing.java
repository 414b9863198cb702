package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.mobile.common.DispatcherContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collector server addresses from the settings ("UBT_SERVER_IPS", comma separated); the
 * fastest one is not measured here, so the list keeps its order.
 */
public class ConnectionIPByPing {
	private static final ConnectionIPByPing instance = new ConnectionIPByPing();
	private final List<String> serverIPList = new ArrayList<>();

	public static ConnectionIPByPing getInstance() {
		return instance;
	}

	public synchronized List<String> getConfigServerIPList() {
		serverIPList.clear();
		String ips = DispatcherContext.getInstance().getConfigString("UBT_SERVER_IPS", "");
		if (ips.length() > 0) {
			serverIPList.addAll(Arrays.asList(ips.split(",")));
		}
		return serverIPList;
	}

	public void refreshIPByPing() {
	}
}
