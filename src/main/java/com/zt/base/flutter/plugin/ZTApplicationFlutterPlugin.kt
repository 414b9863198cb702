/*
 * Exposes application constants to Flutter through a plugin with one annotated method. That method
 * bundles the call's activity, engine, request and result into a single proxy object and delegates
 * it to ZTApplicationBridgeProxy.
 */
package com.zt.base.flutter.plugin

import android.app.Activity
import com.zt.base.bridge.business.ZTApplicationBridgeProxy
import com.zt.base.bridge.proxy.MethodProxyBuilder
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import org.json.JSONObject
import patch.dispatch.runtime.PatchDispatcher

class ZTApplicationFlutterPlugin : CTBaseFlutterPlugin() {

    /**
     * Returns the fixed name "ZTApplication" unless a patch supplies one.
     */
    override fun getPluginName(): String {
        return if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1)!!
                .invoke(1, arrayOf<Any>(), this) as String
        } else {
            "ZTApplication"
        }
    }

    @CTFlutterPluginMethod
    @Throws(JSONException::class)
    fun getApplicationConstants(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        // This method never calls result itself. The result is handed on inside the built proxy,
        // so the reply to Flutter depends on the bridge proxy.
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch(
                "", 2
            )!!.invoke(2, arrayOf<Any>(activity, flutterEngine, requestData, result), this)
            return
        }
        ZTApplicationBridgeProxy
            .getApplicationConstants(
                MethodProxyBuilder.build(
                    activity, flutterEngine, requestData, result
                )
            )
    }
}
