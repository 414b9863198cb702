/*
 * Answers a bridge page's request for the app's constants: partner, channel, app and script
 * versions, client and device ids, and the media client description. They are gathered into one
 * JSON object and sent through callSuccess.
 */
package com.zt.base.bridge.business

import com.alibaba.fastjson.JSONObject
import com.zt.base.bridge.proxy.base.BaseBridgeProxy
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.config.Config
import com.zt.base.config.ZTConfig
import com.zt.base.utils.AppUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.util.DeviceUtil

/**
 * The app's constants for bridge pages: the same values the CRN pages read through getInitOption.
 */
object ZTApplicationBridgeProxy : BaseBridgeProxy() {

    @JvmStatic
    fun getApplicationConstants(methodProxy: MethodProxy) {
        try {
            val context = methodProxy.activity
            val json = JSONObject()
            json["partner"] = Config.PARTNER
            json["channel"] = Config.UMENG_CHANNEL
            json["appVersion"] = AppUtil.getVersionName(context)
            json["scriptVersion"] = ZTConfig.scriptVersion
            json["clientId"] = ClientID.getClientID()
            json["deviceId"] = DeviceUtil.getDeviceID()
            json["clientInfo"] = AppUtil.getMediaClientDesc(context)
            methodProxy.callSuccess(json)
        } catch (e: Exception) {
            methodProxy.callFailed(e.message)
        }
    }
}
