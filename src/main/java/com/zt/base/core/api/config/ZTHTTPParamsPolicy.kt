/*
 * Supplies the HTTP client with the headers for each request and with the SOA head JSON, reading
 * values from app configuration, device info and the environment.
 */
package com.zt.base.core.api.config

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.ctrip.ubt.mobile.UBTMobileAgent

import ctrip.android.basebusiness.env.Env
import ctrip.android.httpv2.params.ICTHTTPParamsPolicy
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.DeviceUtil

import java.util.HashMap

/**
 * 网络请求参数的配置
 */
class ZTHTTPParamsPolicy(private val context: Context) : ICTHTTPParamsPolicy {

    override fun getHTTPHeaders(): MutableMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["User-Agent"] = "${DeviceUtil.getUserAgent()}"
        // The canary header is present only when Env.isBaolei() is true, and then its value is 1.
        if (Env.isBaolei()) {
            headerMap["x-ctrip-canary-req"] = "1"
        }
        return headerMap
    }

    /**
     * 每个soa请求的head
     */
    override fun getSOAHead(): JSONObject {
        // If reading any value throws, the partly filled object is thrown away and an empty
        // JSONObject is returned instead.
        return try {
            val soaHead = JSONObject()
            soaHead.put("syscode", AppInfoConfig.getSystemCode())
            soaHead.put("lang", AppInfoConfig.getAppLanguage())
            soaHead.put("auth", AppInfoConfig.getUserAuth())
            soaHead.put("", AppInfoConfig.getClientId())
            soaHead["ctok"] = DeviceUtil.getAndroidID()
            soaHead.put("cver", AppInfoConfig.getAppInnerVersionCode())
            soaHead.put("", AppInfoConfig.getSourceId())
            soaHead.put("sauth", AppInfoConfig.getUserAuth())
            soaHead.put("appid", AppInfoConfig.getAppId())
            soaHead.put("", UBTMobileAgent.getInstance().vid)
            return soaHead
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    override fun updateSAuth(sauth: String?) {

    }
}
