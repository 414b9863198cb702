/*
 * Produces visitor ids, either a fresh random UUID string or a persisted id kept in
 * DispatcherContext config under "UBT_UUID". When no stored id exists, a new one is generated and,
 * if requested, saved and announced with a delayed "fx.ubt.mobile.visitor.new" trace posted to the
 * main thread.
 */
package com.ctrip.ubt.mobile.util;

import android.content.Context;
import android.os.Handler;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.eaio.uuid.UUID;

public class UUIDUtil {

	private final static String LOG_TAG = "UBTMobileAgent-" + UUIDUtil.class.getSimpleName();

	private UUIDUtil() {
	}

	public static String generateUUID() {
		// Keeps the library's default text form, dashes included.
		return new UUID().toString();
	}
	
	/**
	 * @param shouldSaveToPreference if true,
	 *            <p/>
	 *            : save vid to preference for persistence, only one time trace
	 *            (fx.ubt.mobile.visitor.new). if false, only fetch vid.
	 */
	public static String generateAndSaveUUID(Context context, boolean shouldSaveToPreference) {
		String uuid = null;
		// Reads the stored id inside the condition; only a null or blank value leads to
		// generation, otherwise the stored id is returned whatever the flag.
		if ((uuid = DispatcherContext.getInstance().getConfigString("UBT_UUID", "")) == null || uuid.trim().length() <= 0) {
			try {
				// Dashes are removed and letters uppercased, giving one continuous uppercase
				// string.
				uuid = new UUID(context).toString().replaceAll("-", "").toUpperCase();
				// The finally block still runs on this return, but with the flag false it neither
				// saves nor traces.
				if (!shouldSaveToPreference) {
					return uuid;
				}
			} catch (Throwable e) {
				LogCatUtil.e(LOG_TAG, e.getMessage());
				// Falls back to a java.util random UUID formatted the same way.
				uuid = java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
			} finally {
				// Runs after both the normal and the fallback path, so either new id is saved and
				// traced once.
				if (shouldSaveToPreference) {
					sendNewVidTrace(context);
					DispatcherContext.getInstance().updateConfig("UBT_UUID", uuid);
				}
			}
		}
		return uuid;
	}

	public static void sendNewVidTrace(Context context) {
		try {
			Handler handler = new Handler(context.getMainLooper());
			// Runs on the main looper 6000 ms later; a failure to schedule is logged, not thrown.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					UBTMobileAgent.getInstance().trace("fx.ubt.mobile.visitor.new", null);
				}
			}, 6000);
		} catch (Throwable e) {
			LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
		}
	}
}
