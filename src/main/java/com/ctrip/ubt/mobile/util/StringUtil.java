package com.ctrip.ubt.mobile.util;

/**
 * Text helpers of the tracking agent.
 */
public class StringUtil {
	public static String formatNullString(String value) {
		return value == null ? "" : value;
	}
}
