/*
 * Exposes native features to Flutter code: each method marked with CTFlutterPluginMethod receives
 * the calling activity, engine, request JSON and result callback. Most methods pack those four
 * values into one proxy with MethodProxyBuilder.build and pass it to a matching ZTBridgeProxy or
 * ZTBusBridgeProxy method, which then handles the request and the reply. The two screenshot
 * methods work directly instead: they register or stop a listener on ScreenShotListenManager on
 * the UI thread. They share no state in this class, so calls can arrive in any order.
 */
package com.zt.base.flutter.plugin

import android.app.Activity

import com.zt.base.bridge.business.ZTBridgeProxy
import com.zt.base.bridge.business.ZTBusBridgeProxy
import com.zt.base.bridge.proxy.MethodProxyBuilder

import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.ScreenShotListenManager

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.base.ui.gallery.hiai.VersionBaseUtils
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * flutter bridge插件
 */
class ZTBridgeFlutterPlugin : CTBaseFlutterPlugin() {

    /**
     * This name identifies the plugin to CTBaseFlutterPlugin. Any Flutter caller that targets
     * these methods by plugin name stops matching if it changes.
     */
    override fun getPluginName(): String {
        return "ZXBridge"
    }

    /**
     * Every bridged method has this same four-parameter shape and only builds the proxy. Answering
     * through result is left to the proxy method that receives it.
     */
    @CTFlutterPluginMethod
    fun userLogin(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.userLogin(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun makeSign(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.makeSign(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun getUserInfo(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.getUserInfo(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun routerURL(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        // The Flutter-facing name is routerURL but the proxy method is routeUrl. A rename on
        // either side must keep this mapping intact.
        ZTBridgeProxy.routeUrl(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun hotelSelectedDate(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.hotelSelectedDate(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }
    @CTFlutterPluginMethod
    fun makeStrongToken2(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.makeStrongToken2(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }


    @CTFlutterPluginMethod
    fun showSelectDialog(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        // This method and showWaringDialog are the only ones routed to ZTBusBridgeProxy instead of
        // ZTBridgeProxy.
        ZTBusBridgeProxy.showSelectDialog(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun showWaringDialog(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBusBridgeProxy.showWaringDialog(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun startListenScreenShot(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        val methodProxy = MethodProxyBuilder.build(
            activity,
            flutterEngine,
            requestData,
            result
        )
        // The listener is installed from the UI thread. The manager is obtained with the
        // application context rather than the calling activity.
        ThreadUtils.runOnUiThread {
            ScreenShotListenManager.getInstance(
                VersionBaseUtils.getApplicationContext()
            )
                .setListener { imagePath ->
                    run {
                        // The payload is the JSON object {"code":200}, sent under the event name
                        // TrainScreenShotShareEvent. Subscribers get a signal that a screenshot
                        // happened, not the file location.
                        val k = JSONObjectBuilder.get().add("code", 200).build()
                        CtripEventCenter.getInstance()
                            .sendMessage("TrainScreenShotShareEvent", k)
                    }
                }
        }
    }

    @CTFlutterPluginMethod
    fun stopListenScreenShot(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        val methodProxy = MethodProxyBuilder.build(
            activity,
            flutterEngine,
            requestData,
            result
        )
        // This uses the same getInstance call with the application context as
        // startListenScreenShot, so that it reaches the manager the listener was set on. It is
        // also posted to the UI thread, which keeps start and stop requests in the order they were
        // posted there.
        ThreadUtils.runOnUiThread {
            ScreenShotListenManager.getInstance(
                VersionBaseUtils.getApplicationContext()
            ).stopListen()
        }
    }

    @CTFlutterPluginMethod
    fun getServerTime(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {

        // The request and result are passed through unchanged, and ZTBridgeProxy.getServerTime
        // decides what to return.
        ZTBridgeProxy.getServerTime(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun telPhoneClick(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.telPhoneClick(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun callScript(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        // callScript and breakJsCallback both delegate to ZTBridgeProxy with the same packed
        // proxy. The pairing between them is handled there, not in this class.
        ZTBridgeProxy.callScript(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun breakJsCallback(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.breakJsCallback(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun saveBase64Image(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        // The request JSON passes through untouched. Any decoding of the image data happens in
        // ZTBridgeProxy.saveBase64Image.
        ZTBridgeProxy.saveBase64Image(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }

    @CTFlutterPluginMethod
    fun commonShare(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.commonShare(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }
    /**
     * This is a plain delegation like the others. The method name must match the one Flutter
     * invokes on this plugin.
     */
    @CTFlutterPluginMethod
    fun openCRNBottomSheetDialog(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        ZTBridgeProxy.openCRNBottomSheetDialog(MethodProxyBuilder.build(activity, flutterEngine, requestData, result));
    }



}
