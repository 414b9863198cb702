package com.ctrip.ubt.mobile;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import java.util.Map;

/**
 * Network traffic of the app since the agent started; it is only measured, there is no collector
 * to send it to in this app.
 */
public class TrafficStatsMetric {
	private static long initialRx;
	private static long initialTx;

	public static void remarkInitialTraffic(Context context, String appId) {
		initialRx = TrafficStats.getUidRxBytes(Process.myUid());
		initialTx = TrafficStats.getUidTxBytes(Process.myUid());
	}

	public static long getTraffic() {
		return TrafficStats.getUidRxBytes(Process.myUid()) - initialRx
				+ TrafficStats.getUidTxBytes(Process.myUid()) - initialTx;
	}

	public static void sendMetric(String appId, int sid, String clientCode, int pvid, String pageId,
			String vid, Map<String, String> meta) {
	}
}
