package ctrip.android.service.mobileconfig

import com.ctrip.ubt.mobile.UBTBusinessManager

/**
 * Reads the traffic monitor config: when "startMonitor" is on, page views report the traffic
 * used on each page, and the periodic traffic log starts every "duration" ms (60 s unless set).
 */
internal object TrafficMonitorLoadTask : Runnable {
    override fun run() {
        val configJSON = CtripMobileConfigManager.getMobileConfigModelByCategory("CTCtripTrafficMonitorConfig").configJSON()
        if (configJSON.optBoolean("startMonitor", false)) {
            UBTBusinessManager.getInstance().registerExtraKeyDataListener(TrafficMonitorLoadListener)
            TrafficMonitorUtil.startMonitor(TrafficMonitorUtil.application, configJSON.optLong("duration", 60000L))
        }
    }
}
