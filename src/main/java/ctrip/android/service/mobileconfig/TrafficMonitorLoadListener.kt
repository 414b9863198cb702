/*
 * Logs per-page traffic on each UBT extra-key callback, but only while the
 * "CTCtripTrafficMonitorConfig" config has startMonitor on.
 */
package ctrip.android.service.mobileconfig

import com.ctrip.ubt.mobile.UBTBusinessManager

internal object TrafficMonitorLoadListener : UBTBusinessManager.IUBTExtraKeyDataListener {
    override fun onResult(event: String?, params: MutableMap<String, String>?) {
        // A missing key yields the text "null" here, since toString on a null value returns that.
        val pageID = if (params.isNullOrEmpty()) "" else params["__ubt_pre_pageID"].toString()
        val configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTCtripTrafficMonitorConfig")
        val configJSON = configModel.configJSON()
        val jsonStartMonitor = configJSON.optBoolean("startMonitor", false)
        if (jsonStartMonitor) TrafficMonitorUtil.getPageBytesByTraffic(pageID)
    }
}
