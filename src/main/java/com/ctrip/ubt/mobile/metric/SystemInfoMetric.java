package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Device facts sent with the tracking data.
 */
public class SystemInfoMetric {

	public static Map<String, String> getSystemInfo(Context context) {
		Map<String, String> info = new HashMap<>();
		info.put("os", "Android");
		info.put("osver", Build.VERSION.RELEASE);
		info.put("model", Build.MODEL);
		info.put("brand", Build.BRAND);
		return info;
	}

	/**
	 * "WIFI", "MOBILE" (the network's type name) or "NONE".
	 */
	public static String getNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info == null || !info.isConnected() ? "NONE" : info.getTypeName().toUpperCase();
	}

	/**
	 * Apps cannot read the MAC address from Android 6 on, so there is none.
	 */
	public static String getMacAddressAboveSDK23() {
		return "";
	}
}
