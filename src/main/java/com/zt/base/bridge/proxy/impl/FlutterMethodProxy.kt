/*
 * Wraps one Flutter method-channel call as a MethodProxy. Params are read from the request JSON
 * once, at construction. Every success or failure call forwards to a ZTProxyFlutterBridgePlugin
 * helper along with the channel's result.
 */
package com.zt.base.bridge.proxy.impl

import android.app.Activity
import com.zt.base.bridge.proxy.base.CallParams
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.bridge.proxy.compat.ZTProxyFlutterBridgePlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * One call from a Flutter page: its arguments are the request JSON, and its answer goes back through the channel's
 * result (a failure without its own code carries -1).
 */
class FlutterMethodProxy(
    override val activity: Activity,
    val flutterEngine: FlutterEngine,
    requestData: JSONObject,
    private val result: MethodChannel.Result
) : MethodProxy {

    override val params: CallParams = CallParams(requestData)

    /**
     * Success without data sends null as the data.
     */
    override fun callSuccess() {
        ZTProxyFlutterBridgePlugin.doSuccessCallbackForProxy(result, null)
    }

    /**
     * This and callSuccess(data) go to different plugin helpers, so the caller's choice of method
     * decides which one receives the data.
     */
    override fun callSuccessWithData(resultData: Any?) {
        ZTProxyFlutterBridgePlugin.doSuccessCallbackWithDataForProxy(result, resultData)
    }

    override fun callSuccess(resultData: Any?) {
        ZTProxyFlutterBridgePlugin.doSuccessCallbackForProxy(result, resultData)
    }

    /**
     * The shorter failure forms fill in -1 or a null errorData and reach doFailedCallbackForProxy;
     * only callFailedWithData goes to doFailedCallbackWithDataForProxy.
     */
    override fun callFailed(message: String?) {
        callFailed(-1, message, null)
    }

    override fun callFailed(code: Int, message: String?) {
        callFailed(code, message, null)
    }

    override fun callFailedWithData(code: Int, message: String?, errorData: Any?) {
        ZTProxyFlutterBridgePlugin.doFailedCallbackWithDataForProxy(result, code, message, errorData)
    }

    override fun callFailed(code: Int, message: String?, errorData: Any?) {
        ZTProxyFlutterBridgePlugin.doFailedCallbackForProxy(result, code, message, errorData)
    }
}
