/*
 * Selects the MethodProxy that wraps an incoming native bridge call. One overload serves React
 * Native calls and the other serves Flutter method-channel calls. Each overload first asks
 * PatchDispatcher for a registered patch. If a patch exists, its dispatch result is returned cast
 * to MethodProxy; otherwise the default implementation is built.
 */
package com.zt.base.bridge.proxy

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.bridge.proxy.impl.FlutterMethodProxy
import com.zt.base.bridge.proxy.impl.RNMethodProxy
import com.zt.base.crn.util.SafetyReadableMap
import patch.hotfix.runtime.PatchDispatcher
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object MethodProxyBuilder {

    @JvmStatic
    fun build(activity: Activity, function: String, params: ReadableMap, callback: Callback?): MethodProxy {

        // Hot-fix hook: a registered patch takes over this method
        if (PatchDispatcher.getPatch("", 1) != null) {
            // The four arguments go to dispatch in declaration order with a null receiver. If the
            // patch returns anything that is not a MethodProxy, the cast throws.
            return PatchDispatcher.getPatch("", 1)
                .dispatch(1, arrayOf<Any?>(activity, function, params, callback), null) as MethodProxy
        }

        // Raw ReadableMap params are wrapped in SafetyReadableMap before RNMethodProxy receives
        // them.
        return RNMethodProxy(activity, function, SafetyReadableMap(params), callback)
    }

    @JvmStatic
    fun build(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result): MethodProxy {

        if (PatchDispatcher.getPatch("", 2) != null) {
            return PatchDispatcher.getPatch("", 2)
                .dispatch(2, arrayOf<Any?>(activity, flutterEngine, requestData, result), null) as MethodProxy
        }

        // The Flutter engine, request JSON and channel result go unchanged into
        // FlutterMethodProxy.
        return FlutterMethodProxy(activity, flutterEngine, requestData, result)
    }
}
