/*
 * Wraps one CRN bridge call as a MethodProxy. The argument map is copied into a JSONObject once,
 * for CallParams. Every answer goes through ZTProxyCRNBridgePlugin with the function name and the
 * call's callback, which may be null.
 */
package com.zt.base.bridge.proxy.impl

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.zt.base.bridge.proxy.base.CallParams
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.bridge.proxy.compat.ZTProxyCRNBridgePlugin
import com.zt.base.crn.util.SafetyReadableMap
import org.json.JSONObject

/**
 * One call from a CRN page: its arguments are the call's map, and its answer goes to the call's callback under the
 * function name (a failure without its own code carries -1).
 */
class RNMethodProxy(
    override val activity: Activity,
    val function: String,
    map: SafetyReadableMap,
    private val callback: Callback?
) : MethodProxy {

    /**
     * The map is converted once here, so every later read goes through CallParams rather than the
     * map.
     */
    override val params: CallParams = CallParams(JSONObject(map.toHashMap() as Map<*, *>))

    /**
     * Success without data passes null.
     */
    override fun callSuccess() {
        ZTProxyCRNBridgePlugin.doSuccessCallbackForProxy(function, callback, null)
    }

    /**
     * Unlike the Flutter proxy, both data-carrying success forms reach the same helper, and both
     * failure forms with errorData do too.
     */
    override fun callSuccessWithData(resultData: Any?) {
        ZTProxyCRNBridgePlugin.doSuccessCallbackForProxy(function, callback, resultData)
    }

    override fun callSuccess(resultData: Any?) {
        ZTProxyCRNBridgePlugin.doSuccessCallbackForProxy(function, callback, resultData)
    }

    override fun callFailed(message: String?) {
        callFailed(-1, message, null)
    }

    override fun callFailed(code: Int, message: String?) {
        callFailed(code, message, null)
    }

    override fun callFailedWithData(code: Int, message: String?, errorData: Any?) {
        ZTProxyCRNBridgePlugin.doFailedCallbackForProxy(function, callback, code, message, errorData)
    }

    override fun callFailed(code: Int, message: String?, errorData: Any?) {
        ZTProxyCRNBridgePlugin.doFailedCallbackForProxy(function, callback, code, message, errorData)
    }
}
