/*
 * Exposes a Flutter plugin under the name "FlightBridge" whose annotated methods each take the
 * calling activity, the engine, an optional JSON request and a channel result. Every method first
 * asks PatchDispatcher for a redirect under its own index. If one exists, it hands over all
 * arguments and returns. Otherwise it wraps the four values in a MethodProxy through
 * MethodProxyBuilder and forwards that proxy to a single FlightBridgeProxy function. The plugin
 * never writes to the result itself, so whether and how the Flutter caller gets an answer is
 * decided entirely by the proxy function reached.
 */
package com.zt.flight.common.flutter

import android.app.Activity

import com.zt.base.bridge.proxy.MethodProxyBuilder
import com.zt.flight.common.flutter.proxy.FlightBridgeProxy

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod

import patch.dispatch.core.PatchDispatcher

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class FlightBridgeFlutterPlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        // A non-null redirect for index 1 replaces the fixed name. getRedirect is called a second
        // time to dispatch, so both calls must agree for the cast to String to succeed.
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(), this) as String
        }
        return "FlightBridge"
    }

    /**
     * Each index below belongs to one method, not to its position. For example, test uses 2,
     * goFuzzyPage uses 4 and onPageResult uses 3, so a new method needs an unused index.
     */
    @CTFlutterPluginMethod
    public fun test(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            // The argument array keeps the parameter order (activity, engine, request, result),
            // which a redirect receiving it depends on.
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        // A null request becomes an empty JSONObject, so proxy functions can read params without a
        // null check and simply see every key as absent.
        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.showTestToast(methodProxy)
    }


    /**
     * The method name differs from its target: goFuzzyPage forwards to openLowPriceSearch, which
     * opens a page and sends no reply.
     */
    @CTFlutterPluginMethod
    public fun goFuzzyPage(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.openLowPriceSearch(methodProxy)
    }


    /**
     * Forwards to handlePageResult, which reads only the "page" key of the request.
     */
    @CTFlutterPluginMethod
    public fun onPageResult(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.handlePageResult(methodProxy)
    }


    /**
     * Holiday data comes straight from configuration in getHolidayInfo, which replies immediately
     * with that object.
     */
    @CTFlutterPluginMethod
    public fun getHolidayInfo(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.getHolidayInfo(methodProxy)
    }


    /**
     * City lists are built inside a calculate block in the proxy, and the reply arrives from
     * there, not from this method.
     */
    @CTFlutterPluginMethod
    public fun getCityListFromLocal(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.getCityListFromLocal(methodProxy)
    }


    /**
     * Routed to confirmUserCity; apart from its own redirect check, that function has no body.
     */
    @CTFlutterPluginMethod
    public fun userConfirmCity(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            PatchDispatcher.getRedirect("", 7).dispatch(7, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.confirmUserCity(methodProxy)
    }

    /**
     * Reaches clearCityPickHistory, which clears stored history without sending any reply through
     * the result.
     */
    @CTFlutterPluginMethod
    public fun cleanCityPickHistoryList(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.clearCityPickHistory(methodProxy)
    }

    /**
     * 添加城市到历史记录
     */
    @CTFlutterPluginMethod
    public fun addCityPickHistory(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9).dispatch(9, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        // The proxy reads "cityName" from this request; an empty or missing name stores nothing.
        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.addCityPickHistory(methodProxy)
    }

    /**
     * 获取当前位置
     */
    @CTFlutterPluginMethod
    public fun getLocationData(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            PatchDispatcher.getRedirect("", 10).dispatch(10, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        // fetchLocationData may answer later, after a permission prompt or a location callback, so
        // the result can outlive this call.
        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.fetchLocationData(methodProxy)
    }

    /**
     * 展示福利券弹窗
     */
    @CTFlutterPluginMethod
    public fun showLuckGiftDialog(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            PatchDispatcher.getRedirect("", 11).dispatch(11, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }

        // The request must carry a "welfareData" object; without it the proxy replies with a
        // failure instead of success.
        val methodProxy = MethodProxyBuilder.build(activity, flutterEngine, requestData ?: JSONObject(), result)
        FlightBridgeProxy.showLuckGiftDialog(methodProxy)
    }
}
