/*
 * Gives the display density scale factor, or 1 when no context is given.
 */
package com.ctrip.ubt.mobile.util;

import android.content.Context;

/**
 * Screen density.
 */
public class PxDipUtil {
	public static float getDesity(Context context) {
		return context == null ? 1f : context.getResources().getDisplayMetrics().density;
	}
}
