/*
 * Runs one round of the periodic traffic log and then schedules itself again. Each round fixes the
 * window end and, when READ_PHONE_STATE is granted, sums the app's mobile and Wi-Fi received and
 * sent bytes over startTime..endTime, plus app-wide bytes since appStartTime. It then logs them as
 * one metric and moves startTime up to endTime. The times live in TrafficMonitorUtil's companion,
 * so rounds chain their windows end to end.
 */
package ctrip.android.service.mobileconfig

import android.Manifest
import android.net.ConnectivityManager

import androidx.core.content.PermissionChecker

import ctrip.android.service.mobileconfig.TrafficMonitorUtil.Companion.endTime
import ctrip.android.service.mobileconfig.TrafficMonitorUtil.Companion.startTime
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

internal class TrafficMonitorStartRunnable(private val duration: Long): Runnable {
    override fun run() {
        // Set only on the first round, while still 0, so later rounds measure app-wide bytes from
        // that moment.
        if (TrafficMonitorUtil.appStartTime <= 0) {
            TrafficMonitorUtil.appStartTime = System.currentTimeMillis()
        }
        TrafficMonitorUtil.endTime = System.currentTimeMillis()
        // 检查是否有读取手机状态的权限
        if (PermissionChecker.checkSelfPermission(
                TrafficMonitorUtil.application,
                Manifest.permission.READ_PHONE_STATE
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            val appAllBytes = TrafficMonitorUtil.getAllBytes(
                TrafficMonitorUtil.application,
                TrafficMonitorUtil.appStartTime,
                TrafficMonitorUtil.endTime
            )
        val mobileRxBytes = TrafficMonitorUtil.getPackageTxOrRxBytesByNetWorkType(
                TrafficMonitorUtil.application,
                ConnectivityManager.TYPE_MOBILE,
                startTime,
                endTime,
                true
        )
        val mobileTxBytes = TrafficMonitorUtil.getPackageTxOrRxBytesByNetWorkType(
                TrafficMonitorUtil.application,
                ConnectivityManager.TYPE_MOBILE,
                startTime,
                endTime,
                false
        )
        val wifiRxBytes = TrafficMonitorUtil.getPackageTxOrRxBytesByNetWorkType(
                TrafficMonitorUtil.application,
                ConnectivityManager.TYPE_WIFI,
                startTime,
                endTime,
                true
        )
        val wifiTxBytes = TrafficMonitorUtil.getPackageTxOrRxBytesByNetWorkType(
                TrafficMonitorUtil.application,
                    ConnectivityManager.TYPE_WIFI,
                startTime,
                endTime,
                false
        )
        // Each key embeds its window bounds; allBytes sums the four per-network totals, e.g. 100 +
        // 20 + 300 + 40 = 460.
        val logStat = mapOf(
            "appAllBytes:time:${TrafficMonitorUtil.appStartTime}-${endTime}" to appAllBytes,
            "allBytes: time:${startTime}-${endTime}" to mobileRxBytes+mobileTxBytes+wifiRxBytes+wifiTxBytes,
            "mobileAllBytes:time:${startTime}-${endTime}" to mobileRxBytes+mobileTxBytes,
            "wifiAllBytes:time:${startTime}-${endTime}" to wifiRxBytes+wifiTxBytes,
    )
            UBTLogUtil.logMetric("o_app_traffic_log", 0, logStat)
            // The next round begins where this one ended; without the permission startTime stays
            // put, so the next window covers both periods.
            TrafficMonitorUtil.startTime = endTime
        }
        // Reschedules through the field that startMonitor fills before the first round, so the
        // loop repeats every duration ms.
        ThreadUtils.runOnTimerThread(TrafficMonitorUtil.trafficLogRunnable, duration)
    }
}
