/*
 * Turns a throwable's printed stack trace, including its causes, into one string.
 */
package com.ctrip.ubt.mobile.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * System helpers.
 */
public class SystemUtil {
	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
