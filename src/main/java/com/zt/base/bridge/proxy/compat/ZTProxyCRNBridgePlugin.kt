/*
 * React Native side of the proxy layer. Its methods forward proxy outcomes to the success and
 * failure callback helpers inherited from BaseBridgePlugin. Each method yields to a registered
 * patch first.
 */
package com.zt.base.bridge.proxy.compat

import com.facebook.react.bridge.Callback
import com.zt.base.crn.plugin.BaseBridgePlugin
import patch.hotfix.runtime.PatchDispatcher

/**
 * Declared as a singleton, so all proxies share one plugin instance.
 */
object ZTProxyCRNBridgePlugin : BaseBridgePlugin() {

    override fun getPluginName(): String {
        // Hot-fix hook: a registered patch takes over this method
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any?>(), this) as String
        }
        return ""
    }

    /**
     * The function name, callback, numeric code, message and data are passed unchanged to
     * executeFailedCallback. A patch, when present, receives the same five values.
     */
    fun doFailedCallbackForProxy(functionName: String?, callback: Callback?, code: Int, errorMsg: String?, data: Any?) {

        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3)
                .dispatch(3, arrayOf<Any?>(functionName, callback, code, errorMsg, data), this)
            // Returning here skips the default callback, so the patch alone reports the failure.
            return
        }

        executeFailedCallback(functionName, callback, code, errorMsg, data)
    }


    /**
     * Data is handed to executeSuccessCallback without being wrapped or converted.
     */
    fun doSuccessCallbackForProxy(functionName: String?, callback: Callback?, data: Any?) {

        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any?>(functionName, callback, data), this)
            return
        }

        executeSuccessCallback(functionName, callback, data)
    }
}
