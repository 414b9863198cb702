/*
 * Static wrappers that forward dev traces, errors and metrics to UBTLogUtil, echoing traces and
 * metrics to the debug log first.
 */
package ctrip.android.flutter.utils

import android.util.Log

import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil

object CTFlutterLogUtils {

    @JvmStatic
    fun logDevTrace(traceName: String, userInfo: Map<String, Any?>?) {
        LogUtil.d("logDevTrace:$traceName", userInfo?.toString() ?: "[EMPTY]");
        UBTLogUtil.logDevTrace(traceName, userInfo);
    }

    @JvmStatic
    fun logError(errorMsg: String, backtrace: String?, userInfo: MutableMap<String, Any>?) {
        // Changes the caller's map in place; when the map is null, the tag is skipped and null is
        // passed on.
        userInfo?.let {
            it["packageType"] = if (ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) "PRODUCT" else "TEST"
        }

        UBTLogUtil.logCustomError("flutter-error", errorMsg, "", backtrace, userInfo);
    }

    @JvmStatic
    fun logMetric(traceName : String,  value : Number, userInfo : Map<String,Any?>?) {
        LogUtil.d("logMetric:$traceName, cost:$value", userInfo?.toString() ?: "[EMPTY]");
        UBTLogUtil.logMetric(traceName, value, userInfo);
    }

    /**
     * Writes to logcat only, with an empty message when t is null.
     */
    fun e(tag: String?, t: Throwable?) {
        Log.e(tag, if (t == null) "" else t.message, t);
    }
}
