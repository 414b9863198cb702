/*
 * Measures the app's network traffic from two sources: NetworkStatsManager summaries filtered to
 * the app's uid over a time window, and TrafficStats uid counters since boot. load runs
 * TrafficMonitorLoadTask on a background thread, which, when the config allows, registers the page
 * listener and calls startMonitor to begin the timed TrafficMonitorStartRunnable loop. The
 * companion holds the state shared with those classes: the window times, the last traffic total
 * used for per-page deltas, and the repeating runnable.
 */
package ctrip.android.service.mobileconfig

import android.annotation.SuppressLint
import android.app.Application
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.telephony.TelephonyManager

import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 流量统计工具类
 * 用于网络侧流量统计
 */
class TrafficMonitorUtil {
    companion object {
        /**
         * Stays 0 until the first log round fills it in.
         */
        internal var appStartTime: Long = 0L
        internal val application: Application = FoundationContextHolder.getApplication()
        @Volatile
        internal var startTime: Long = System.currentTimeMillis() - 3000
        @Volatile
        internal var endTime: Long = System.currentTimeMillis()
        @Volatile
        private var lastTotalTraffic: Long = getTotalTraffic()

        /**
         * Must be assigned by startMonitor before any round runs, since each round reschedules
         * itself through this field.
         */
        internal lateinit var trafficLogRunnable: Runnable

        private fun getAllRxBytes(context: Context, startTime: Long, endTime: Long): Long {
            val mobileRxBytes = getPackageTxOrRxBytesByNetWorkType(context, 0, startTime, endTime, true)
            val wifiRxBytes = getPackageTxOrRxBytesByNetWorkType(context, 1, startTime, endTime, true)
            return mobileRxBytes + wifiRxBytes
        }

        private fun getAllTxBytes(context: Context, startTime: Long, endTime: Long): Long {
            val mobileTxBytes = getPackageTxOrRxBytesByNetWorkType(context, 0, startTime, endTime, false)
            val wifiTxBytes = getPackageTxOrRxBytesByNetWorkType(context, 1, startTime, endTime, false)
            return mobileTxBytes + wifiTxBytes
        }

        /**
         * Sent plus received over mobile (type 0) and Wi-Fi (type 1), which means four summary
         * queries per call.
         */
        fun getAllBytes(context: Context, startTime: Long, endTime: Long): Long {
            return getAllTxBytes(context, startTime, endTime) + getAllRxBytes(context, startTime, endTime)
        }

        fun getPackageTxOrRxBytesByNetWorkType(
            context: Context,
            netWorkType: Int,
            startTime: Long,
            endTime: Long,
            isRx: Boolean
        ): Long {
            // Each summary bucket carries a uid; only buckets with the app's uid are added, taking
            // received or sent bytes by isRx, and the stats object is closed once all buckets are
            // read.
            var num = 0L
            val networkStats = queryNetStatsByUid(context, netWorkType, startTime, endTime)
            while (networkStats.hasNextBucket()) {
                val bucket: NetworkStats.Bucket = NetworkStats.Bucket()
                networkStats.getNextBucket(bucket)
                val uid = bucket.uid
                if (getUid(context) == uid) {
                    num += if (isRx) bucket.rxBytes else bucket.txBytes
                }
            }
            networkStats.close()
            return num
        }

        fun getPageBytesByTraffic(pageName: String): Long {
            val totalTraffic = getTotalTraffic()
            // Both totals are in KB, so this is the KB used since the previous call, e.g. 500 then
            // 530 gives 30; lastTotalTraffic then moves up so the next page starts from here.
            val pageBytesByTraffic: Long = totalTraffic - lastTotalTraffic
            lastTotalTraffic = totalTraffic
            val trafficMap: Map<String, Any> =
                mapOf("pv" to pageName, "value" to pageBytesByTraffic, "total" to totalTraffic)
            UBTLogUtil.logMetric("o_app_traffic_log", 0, trafficMap)
            return pageBytesByTraffic
        }

        fun getTotalTraffic(): Long {
            val uid = getUid(FoundationContextHolder.getApplication())
            val totalRxBytes = TrafficStats.getUidRxBytes(uid)
            val totalTxBytes = TrafficStats.getUidTxBytes(uid)
            // Integer division to KB drops the remainder: 3000 + 2144 = 5144 bytes gives 5.
            return (totalRxBytes + totalTxBytes) / 1024
        }

        @SuppressLint("WrongConstant")
        fun getUid(context: Context): Int {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_ACTIVITIES).uid
        }

        fun load() {
            ThreadUtils.runOnBackgroundThread(TrafficMonitorLoadTask)
        }

        /**
         * netType:0代表是移动网络 1代表是Wi-Fi网络
         * startTime:起始时间(时间的毫秒值)
         * endTime:终止时间(时间的毫秒值)
         */
        @SuppressLint("HardwareIds")
        fun queryNetStatsByUid(context: Context, netType: Int, startTime: Long, endTime: Long): NetworkStats {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager//获取网络服务
            val getSubscriberId = ""

            val networkStatsManager =
                context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager //获取流量统计管理
            return networkStatsManager.querySummary(netType, getSubscriberId, startTime, endTime)
        }

        fun startMonitor(context: Context, distance: Long) {
            // Stored before scheduling so each round can reschedule itself through this field; the
            // first round runs one distance delay from now.
            trafficLogRunnable = TrafficMonitorStartRunnable(distance)
            ThreadUtils.runOnTimerThread(trafficLogRunnable, distance)
        }
    }
}

/**
 * Reads the traffic monitor config: when "startMonitor" is on, page views report the traffic
 * used on each page, and the periodic traffic log starts every "duration" ms (60 s unless set).
 */
internal object TrafficMonitorLoadTask : Runnable {
    override fun run() {
        val configJSON = CtripMobileConfigManager.getMobileConfigModelByCategory("CTCtripTrafficMonitorConfig").configJSON()
        if (configJSON.optBoolean("startMonitor", false)) {
            com.ctrip.ubt.mobile.UBTBusinessManager.getInstance().registerExtraKeyDataListener(TrafficMonitorLoadListener)
            TrafficMonitorUtil.startMonitor(TrafficMonitorUtil.application, configJSON.optLong("duration", 60000L))
        }
    }
}
