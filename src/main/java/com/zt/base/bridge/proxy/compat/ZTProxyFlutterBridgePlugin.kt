/*
 * Flutter side of the proxy layer. It reports proxy outcomes through a MethodChannel.Result, using
 * the callbackSuccess and callbackFail helpers inherited from CTBaseFlutterPlugin. buildDataMap
 * normalises an arbitrary result object into a map keyed by RESPONSE_KEY_DATA, which the "with
 * data" methods send over the channel. Every method and key getter yields to a registered patch
 * first.
 */
package com.zt.base.bridge.proxy.compat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.zt.base.crn.plugin.BaseBridgePlugin
import com.zt.base.utils.SYLog
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.crn.utils.ReactNativeJson
import patch.hotfix.runtime.PatchDispatcher
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ZTProxyFlutterBridgePlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        // Hot-fix hook: a registered patch takes over this method
        if (PatchDispatcher.getPatch("", 3) != null) {
            return PatchDispatcher.getPatch("", 3).dispatch(3, arrayOf<Any?>(), this) as String
        }
        return "ZTProxyFlutterBridgePlugin"
    }

    /** 桥成功后回调数据key */
    val RESPONSE_KEY_DATA: String = "data"
        get() {
            if (PatchDispatcher.getPatch("", 2) != null) {
                return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any?>(), this) as String
            }
            return field
        }

    /** 桥失败后回调错误信息key */
    val RESPONSE_KEY_ERR: String = "err"
        get() {
            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any?>(), this) as String
            }
            return field
        }

    /**
     * Returns a new HashMap with exactly one entry under RESPONSE_KEY_DATA. Null, String, Boolean,
     * Int, Double and MutableMap values are stored as they are. Both JSON object types become
     * maps, and both JSON array types become arrays, through DataBuildHelper. Anything else is
     * serialised and re-parsed, then passed back through this method.
     */
    private fun buildDataMap(data: Any?): MutableMap<String, Any?> {

        if (PatchDispatcher.getPatch("", 8) != null) {
            @Suppress("UNCHECKED_CAST")
            return PatchDispatcher.getPatch("", 8).dispatch(8, arrayOf<Any?>(data), this) as MutableMap<String, Any?>
        }

        val dataMap = HashMap<String, Any?>()
        if (data == null) {
            dataMap[RESPONSE_KEY_DATA] = null
        } else if (data is String) {
            dataMap[RESPONSE_KEY_DATA] = data
        } else if (data is Boolean) {
            dataMap[RESPONSE_KEY_DATA] = data
        } else if (data is Int) {
            dataMap[RESPONSE_KEY_DATA] = data
        } else if (data is Double) {
            dataMap[RESPONSE_KEY_DATA] = data
        } else if (data is MutableMap<*, *>) {
            dataMap[RESPONSE_KEY_DATA] = data
        } else if (data is JSONObject) {
            dataMap[RESPONSE_KEY_DATA] = DataBuildHelper.convertJsonToMap(data as JSONObject?)
        } else if (data is com.alibaba.fastjson.JSONObject) {
            // The fastjson object is turned into a string and parsed again before conversion, so
            // the helper receives a freshly parsed object.
            val json = JSON.toJSONString(data)

            dataMap[RESPONSE_KEY_DATA] = DataBuildHelper.convertJsonToMap(JSON.parseObject(json))
        } else if (data is JSONArray) {
            dataMap[RESPONSE_KEY_DATA] = DataBuildHelper.convertJsonToArray(data as JSONArray?)
        } else if (data is com.alibaba.fastjson.JSONArray) {
            dataMap[RESPONSE_KEY_DATA] = DataBuildHelper.convertJsonToArray(data)
        } else if (data is List<*>) {
            // A List is turned into JSON text and parsed as a fastjson array. The recursive call
            // then takes the fastjson JSONArray branch. If parsing fails, the text itself is
            // wrapped through the String branch, so the recursion stops after one step.
            val arrayJson = ReactNativeJson.toJson(data as List<*>)
            try {
                return buildDataMap(JSON.parseArray(arrayJson))
            } catch (e: Exception) {
                SYLog.error(e)
                return buildDataMap(arrayJson)
            }
        } else {
            // This text is computed before the try block and is used only by the catch fallback.
            val json = ReactNativeJson.toJson(data)
            try {
                // Any other object is serialised with fastjson and re-parsed as a fastjson
                // JSONObject. UseBigDecimal is cleared from the parser features, so decimal values
                // come back as Double instead of BigDecimal. The recursive call then takes the
                // fastjson JSONObject branch.
                return buildDataMap(
                    JSON.parseObject(
                        JSON.toJSONString(data),
                        com.alibaba.fastjson.JSONObject::class.java,  JSON.DEFAULT_PARSER_FEATURE and Feature.UseBigDecimal.mask.inv()
                    )
                )
            } catch (e: Exception) {
                SYLog.error(e)
                return buildDataMap(json)
            }
        }
        return dataMap
    }


    /**
     * The integer code is converted to a string, and failData is passed raw as the error details.
     */
    fun doFailedCallbackForProxy(result: MethodChannel.Result, errorCode: Int, errorMsg: String?, failData: Any?) {

        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6)
                .dispatch(6, arrayOf<Any?>(result, errorCode, errorMsg, failData), this)
            return
        }

        callbackFail(result, errorCode.toString(), errorMsg, failData)
    }

    fun doFailedCallbackWithDataForProxy(result: MethodChannel.Result, errorCode: Int, errorMsg: String?, failData: Any?) {

        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7)
                .dispatch(7, arrayOf<Any?>(result, errorCode, errorMsg, failData), this)
            return
        }

        val failDataMap = HashMap<String, Any?>()
        if (failData is String) {
            try {
                failDataMap[RESPONSE_KEY_DATA] = BaseBridgePlugin.convertJsonToMap(
                    JSONObject(failData.toString()))!!.toHashMap()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The fail data is wrapped under the data key, then code and message are added to the same
        // map. The map is serialised to one JSON string, which is sent as the error details. For
        // example, failData "x", code 404 and message "nf" produce a string holding data "x", code
        // 404 and message "nf". Key order follows HashMap iteration.
        val errMap = buildDataMap(failData)
        errMap["code"] = errorCode
        errMap["message"] = errorMsg
        val msg = JSON.toJSONString(errMap)
        callbackFail(result, errorCode.toString(), errorMsg, msg)
    }


    /**
     * Success data reaches the channel unwrapped. Callers wanting the data-key envelope use the
     * method below.
     */
    fun doSuccessCallbackForProxy(result: MethodChannel.Result, successData: Any?) {

        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, arrayOf<Any?>(result, successData), this)
            return
        }

        callbackSuccess(result, successData)
    }

    fun doSuccessCallbackWithDataForProxy(result: MethodChannel.Result, successData: Any?) {

        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, arrayOf<Any?>(result, successData), this)
            return
        }

        // The data is wrapped before sending. For example, successData 5 arrives on the Dart side
        // as a map whose data key holds 5.
        callbackSuccess(result, buildDataMap(successData))
    }

}
