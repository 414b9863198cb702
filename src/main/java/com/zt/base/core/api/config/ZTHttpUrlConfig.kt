/*
 * Builds the API base URL and host from the network environment type and from a scheme chosen by a
 * debug preference.
 */
package com.zt.base.core.api.config

import com.zt.base.config.ZTConfig
import com.zt.base.helper.ZTSharePrefs

import ctrip.android.basebusiness.env.Env

import kotlin.jvm.JvmStatic

object ZTHttpUrlConfig {

    @JvmStatic
    val baseUrl: String
        get() {
            val protocol = getProtocol()
            val host = when (Env.getNetworkEnvType()) {
                Env.eNetworkEnvType.FAT -> ""
                Env.eNetworkEnvType.UAT -> ""
                else -> "api.example"
            }
            // Appends the /restapi/soa2 path to the scheme and host, while baseHost below builds
            // the same prefix without the path.
            return protocol + "" + host + "/restapi/soa2"
        }

    @JvmStatic
    val baseHost: String
        get() {
            val protocol = getProtocol()
            val host = when (Env.getNetworkEnvType()) {
                Env.eNetworkEnvType.FAT -> ""
                Env.eNetworkEnvType.UAT -> ""
                else -> "api.example"
            }
            return protocol + "" + host
        }

    /**
     * 根据是否debug，决策使用http or https
     */
    private fun getProtocol(): String {
        // A stored debug_ignore_https value wins; if none was ever stored, ZTConfig.isDebug is the
        // default, and true selects plain http.
        val ignoreHttps = ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug)
        return if (ignoreHttps) "http" else "https"
    }
}
