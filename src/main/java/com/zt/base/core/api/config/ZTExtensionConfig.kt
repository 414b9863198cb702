/*
 * Builds the list of SOA extension name/value pairs attached to requests. The constructor fills in
 * app, device, channel, timestamp and location fields. Callers can then chain append to add more
 * and read the list through output.
 */
package com.zt.base.core.api.config

import com.ctrip.ubt.mobile.UBTMobileAgent
import com.zt.base.config.Config
import com.zt.base.config.ZTConfig
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.utils.AppUtil
import com.zt.base.utils.LocationUtil

import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication
import ctrip.business.util.DeviceInfoUtil

class ZTExtensionConfig {
    private val extensions = mutableListOf<CTHTTPRequest.SOAExtension>()

    init {
        addBaseExtension()
    }

    /**
     * 基础的扩展字段，每一个请求都需要的
     */
    private fun addBaseExtension() {
        val context = MainApplication.getInstance().applicationContext
        append("platform", "android")
        append("clientInfo", AppUtil.getMediaClientDesc(context))
        append("appVersion", AppUtil.getVersionName(context))
        append("appVersionCode", AppUtil.getVersionCode(context).toString())
        append("deviceId", ClientID.getClientID())
        append("partner", Config.PARTNER)
        append("channel", AppUtil.getUMChannel(context))
        append("", UBTMobileAgent.getInstance().vid)
        append("deviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"))
        append("correctVersion", ZTConfig.correctVersion.toString())
        append("mac", DeviceInfoUtil.getMacAddress())
        append("appid", Config.CTRIP_APPID)
        // The timestamp is taken once, when the instance is built, so a reused instance sends the
        // same reqTime every time.
        append("reqTime", System.currentTimeMillis().toString())
        //定位信息，无定位时传空
        LocationUtil.getLastCoordinate()?.also {
            append("longitude", it.longitude.toString())
            append("latitude", it.latitude.toString())
        } ?: let {
            append("longitude", "")
            append("latitude", "")
        }
    }

    /**
     * @param value 为null时按空字符串处理
     */
    fun append(name: String, value: String?): ZTExtensionConfig {
        // Names are not merged: each call adds a new entry, and the list keeps insertion order.
        extensions.add(CTHTTPRequest.SOAExtension(name, value ?: ""))
        return this
    }

    /**
     * Returns the live mutable list rather than a copy, so later appends show up for whoever
     * already holds it.
     */
    fun output() = extensions
}
