/*
 * Reads screen size and density from the context's DisplayMetrics, scales a dimension by a ratio,
 * and masks mobile numbers for display.
 */
package com.zt.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 获取分辨率 工具
 */
public final class DisplayUtil {

	public static int getDisplayWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getDisplayWidthRadio(Context context, float radio) {
		// Rounds to the nearest pixel: width 1080 with radio 0.5f gives 540, and with 0.333f gives
		// 359.64, which rounds to 360.
		return Math.round(getDisplayWidth(context) * radio);
	}

	public static int getDisplayHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getDisplayHeightRadio(Context context, float radio) {
		return Math.round(getDisplayHeight(context) * radio);
	}

	public static int getDisplayDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The cast truncates, so a density of 1.5 yields 1 and 2.75 yields 2.
		return (int) dm.density;
	}

	/** An 11-digit mobile number shown as 138****5678; other text is returned unchanged. */
	public static String displayMobile(String mobile) {
		if (mobile != null && mobile.matches("^\\d{11}$")) {
			return mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		return mobile;
	}

}
