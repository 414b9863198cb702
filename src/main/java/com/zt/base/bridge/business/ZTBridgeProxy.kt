/*
 * Exposes native actions to a script or web page as bridge methods. Each public method reads its
 * arguments from `MethodProxy.params` and performs one action: reading login or server state,
 * showing a date-range calendar, dialing, signing data, opening login, share, album-save or routed
 * screens, running rule scripts or opening a bottom sheet. Results go back through `callSuccess`
 * or `callFailed`, often later from a dialog, permission, activity-result or service callback
 * rather than before the method returns. The object keeps no state of its own. The only per-call
 * state is the `MultiCallbackHelper` in `callScript`, which sends the first rule-script result to
 * the proxy and any later results to the event center.
 */
package com.zt.base.bridge.business

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.ixvefen.jsc.BaseService
import com.ixvefen.jsc.JsFactory
import com.zt.base.Calender2.CalendarDialog
import com.zt.base.Calender2.HotelDecorator
import com.zt.base.Calender2.SelectionMode
import com.zt.base.activity.CtripLoginCodeActivity
import com.zt.base.bridge.proxy.base.BaseBridgeProxy
import com.zt.base.bridge.proxy.base.CallParams
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.business.ServiceCallback
import com.zt.base.business.TZError
import com.zt.base.config.ZTConfig
import com.zt.base.login.ZTLoginManager
import com.zt.base.result.ActivityResultManager
import com.zt.base.result.ResultListener
import com.zt.base.router.ZTRouter
import com.zt.base.share.umremain.SHARE_MEDIA
import com.zt.base.share.util.ShareCompatUtil
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.BeatNewSecurityUtil
import com.zt.base.utils.DateUtil
import com.zt.base.utils.ImageUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.permission.PermissionResultListener
import com.zt.base.utils.permission.ZTPermission

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.foundation.util.CtripURLUtil

import java.util.ArrayList
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * zt桥服务
 */

object ZTBridgeProxy : BaseBridgeProxy() {
    /* 获取用户信息 */
    @JvmStatic
    fun getUserInfo(methodProxy: MethodProxy) {
        // When a logged-in user exists, the whole user object is converted to JSON and returned
        // under "data". A null user takes the elvis branch and reports failure.
        ZTLoginManager.getUser()?.run {
            methodProxy.callSuccess(JSONObjectBuilder.get().add("data", JsonUtil.toJsonObject(this)).build())
        } ?: methodProxy.callFailed("请先登录个人账户")
    }

    /**
     * 实时酒店选择入离日期
     */
    @JvmStatic
    fun hotelSelectedDate(methodProxy: MethodProxy) {
        val parameters = methodProxy.params
        val checkInDate = parameters.getString("checkInDate")
        val checkOutDate = parameters.getString("checkOutDate")
        // Both dates must be present. They are parsed with the pattern yyyy-MM-dd, and a missing
        // or empty value fails before any dialog is built.
        if (checkInDate.isNullOrEmpty() || checkOutDate.isNullOrEmpty()) {
            methodProxy.callFailed("checkInDate or checkOutDate empty")
            return
        }

        // The decorator is set and `create()` is called before `calendarView` is read and
        // initialised below.
        val dialog = CalendarDialog.Builder(methodProxy.activity)
        dialog.setCalendarCellDecorator(HotelDecorator())
        dialog.create()
        val calendarView = dialog.calendarView
        val dateSelectedList = ArrayList<Date>()
        val startDate = DateUtil.StrToDate(checkInDate, "yyyy-MM-dd")
        val endDate = DateUtil.StrToDate(checkOutDate, "yyyy-MM-dd")
        dateSelectedList.add(startDate)
        dateSelectedList.add(endDate)
        // The minimum selectable day is the earlier of the rounded server day and the check-in
        // day. If the server day falls after check-in, check-in becomes the minimum, so the
        // preselected range still starts inside the calendar.
        val minDate = DateUtil.roundDate(PubFun.getServerTime()).run {
            if (compareTo(startDate) <= 0) this else startDate
        }
        // The longest range allowed comes from the config key "hotel_days" and falls back to 28
        // when it is not configured.
        var limitNumber = ZTConfig.getInt("hotel_days", 28)
        // Range mode with both input dates preselected, so the dialog opens showing the current
        // stay.
        calendarView.init(minDate, SelectionMode.RANGE)
                .setLimitIntervalInRange(limitNumber)
                .withSelectedDates(dateSelectedList)
                .setRangeSelectedToast("")
        dialog.setOnCalendarSelectedListener(object : CalendarDialog.Builder.OnCalendarSelectedListener {
            // Check-in is the first selected date and check-out is the last. If only one date is
            // selected, both fields get the same day. A null or empty selection reports failure.
            override fun onSelected(selectedDates: MutableList<Date>?) {
                if (selectedDates != null && selectedDates.isNotEmpty()) {
                    val checkInStr = DateUtil.DateToStr(selectedDates[0], "yyyy-MM-dd")
                    val checkOutStr = DateUtil.DateToStr(selectedDates[selectedDates.size - 1], "yyyy-MM-dd")
                    val jsonObject = com.alibaba.fastjson.JSONObject()
                    jsonObject["checkInDate"] = checkInStr
                    jsonObject["checkOutDate"] = checkOutStr
                    methodProxy.callSuccess(jsonObject)
                } else {
                    methodProxy.callFailed("error")
                }
            }
        })
        // `setALLWidth` is applied after `show()`.
        dialog.show()
        dialog.setALLWidth()
    }

    /**
     * 服务器时间
     */
    @JvmStatic
    fun getServerTime(methodProxy: MethodProxy) {
        try {
            // The server time is returned as its epoch-millisecond value converted to a string
            // under "data". Any exception becomes a failure.
            val currentDate = PubFun.getServerTime()
            val timeStr = currentDate.time.toString()
            val jsonObject = com.alibaba.fastjson.JSONObject()
            jsonObject["data"] = timeStr
            methodProxy.callSuccess(jsonObject)
        } catch (e: Exception) {
            methodProxy.callFailed("getServerTime happen exception")
            e.printStackTrace()
        }

    }

    /**
     * 拨打电话
     */
    @JvmStatic
    fun telPhoneClick(methodProxy: MethodProxy) {
        val parameters = methodProxy.params
        val mobile = parameters.getString("mobile")
        // A non-empty number opens the dialer without calling `callSuccess`. Only an empty or
        // missing number reports back, and it reports a failure.
        if (!mobile.isNullOrEmpty()) {
            AppUtil.dialPhone(methodProxy.activity, mobile)
        } else {
            methodProxy.callFailed("mobile is empty")
        }
    }

    /**
     * 对数据按指定的keys签名
     */
    @JvmStatic
    fun makeSign(methodProxy: MethodProxy) {
        // The "data" string and the "keys" array are passed to `callSign`. The proxy is answered
        // asynchronously, with the signature under "result" on success.
        val params = methodProxy.params
        val url = params.getString("data")
        val keys = params.getJSONArray("keys")
        BeatNewSecurityUtil.callSign(url, keys, object : BeatNewSecurityUtil.SignResultCallback {
            override fun onResult(result: String) {
                methodProxy.callSuccess(JSONObjectBuilder.get().add("result", result).build())
            }

            override fun onFail() {
                methodProxy.callFailed("result is null")
            }
        })
    }

    @JvmStatic
    fun makeStrongToken2(methodProxy: MethodProxy) {
        // Takes no parameters and answers with the token under "result", or fails when the
        // callback reports no result.
        BeatNewSecurityUtil.getBNToken2(object : BeatNewSecurityUtil.SignResultCallback {
            override fun onResult(result: String) {
                methodProxy.callSuccess(JSONObjectBuilder.get().add("result", result).build())
            }

            override fun onFail() {
                methodProxy.callFailed("result is null")
            }

        })
    }

    /**
     * 点击极速登录
     */
    @JvmStatic
    fun userLogin(methodProxy: MethodProxy) {
        // The optional mobile number is passed to the login screen as the "phoneNumber" extra. It
        // may be null.
        val mobile = methodProxy.params.getString("mobile")

        val intent = Intent(methodProxy.activity, CtripLoginCodeActivity::class.java)
        intent.putExtra("phoneNumber", mobile)

        // On `RESULT_OK`, the serializable "user" extra from the returned intent is the success
        // payload. Any other result code counts as cancellation.
        ActivityResultManager.startForResult(methodProxy.activity, intent, object : ResultListener {  // 回调
            override fun onResult(resultCode: Int, intent: Intent) {
                if (resultCode == Activity.RESULT_OK) {
                    methodProxy.callSuccess(intent.getSerializableExtra("user"))
                } else {
                    methodProxy.callFailed("result is canceled")
                }
            }
        })
    }

    /**
     * 分享
     */
    @JvmStatic
    fun commonShare(methodProxy: MethodProxy) {
        val parameters = methodProxy.params
        val platformCode = parameters.getString("platform")
        //平台Code
        val shareChannel = SHARE_MEDIA.convertToEmun(platformCode)
        if (shareChannel != null)
            shareToSinglePlatform(methodProxy.activity, shareChannel, methodProxy, parameters)
        else
            methodProxy.callFailed("未知的分享平台")
    }

    private fun shareToSinglePlatform(activity: Activity?, shareMedia: SHARE_MEDIA,
                                      methodProxy: MethodProxy, parameters: CallParams) {
        val shareType = parameters.getString("shareType")
        val imageBase64 = parameters.getString("imageBase64")
        // Storage permission is requested before sharing, and the share only runs inside
        // `onGranted`. A refusal shows a toast and reports failure.
        ZTPermission.get(activity as FragmentActivity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, object : PermissionResultListener() {
            override fun onGranted() {
                if ("".equals(shareType, ignoreCase = true))
                    shareBase64Image(shareMedia, imageBase64, methodProxy)
                else {
                    methodProxy.callFailed("")
                }
            }

            override fun onRefused() {
                ToastView.showToast("")
                methodProxy.callFailed("")
            }
        })
    }

    internal fun shareBase64Image(shareMedia: SHARE_MEDIA, imageBase64: String?, methodProxy: MethodProxy) {
        // Both conditions must hold: the Base64 string is non-empty and it decodes to a bitmap.
        // Success is reported as soon as `compatUmSharePreImage` returns.
        val bitmapByBase64 = ShareCompatUtil.getBitmapByBase64(imageBase64)
        if (bitmapByBase64 != null && !TextUtils.isEmpty(imageBase64)) {
            ShareCompatUtil.compatUmSharePreImage(shareMedia, imageBase64, bitmapByBase64, null)
            methodProxy.callSuccess()
        } else {
            methodProxy.callFailed("图片的base64码格式不正确")
        }
    }

    /**
     * 保存base64图片到相册
     */
    @JvmStatic
    fun saveBase64Image(methodProxy: MethodProxy) {
        val base64Data = methodProxy.params.getString("")
        // Empty data fails at once, before any permission prompt.
        if (base64Data.isNullOrEmpty()) {
            methodProxy.callFailed("base64Data is empty")
            return
        }
        // A null activity throws a `NullPointerException`. A non-null activity that is not a
        // `FragmentActivity` fails the cast.
        val activity = methodProxy.activity as FragmentActivity? ?: throw NullPointerException()
        ZTPermission.get(activity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, object : PermissionResultListener() {
            override fun onGranted() {
                // The string is decoded with `Base64.DEFAULT` flags and then to a bitmap, which is
                // written to the album. The boolean returned by `saveToAlbum` decides between
                // success and failure.
                val decode = Base64.decode(base64Data, Base64.DEFAULT)
                val saveToAlbum = ImageUtil.saveToAlbum(BitmapFactory.decodeByteArray(decode, 0, decode.size), methodProxy.activity)
                if (saveToAlbum)
                    methodProxy.callSuccess()
                else
                    methodProxy.callFailed("save image failed")
            }

            override fun onRefused() {
                ToastView.showToast("")
                methodProxy.callFailed("")
            }
        })
    }

    @JvmStatic
    fun routeUrl(proxy: MethodProxy) {
        val params = proxy.params
        val url = params.getString("url")
        val needResultCallback = params.getBoolean("needResultCallback")

        // An empty or missing url fails with a message and no navigation.
        if (TextUtils.isEmpty(url)) {
            proxy.callFailed("跳转地址为空")
            return
        }

        url?.let {
            val builder = ZTRouter.with(proxy.activity)
                    .target(it)
            // With `needResultCallback`, the answer waits for the target screen to finish. On
            // `RESULT_OK`, its "_flutter_result_" extra must be a Map, which is wrapped under
            // "data". A missing or non-map extra, or any other result code, reports failure.
            if (needResultCallback) {
                builder.start(object : ResultListener {
                    override fun onResult(resultCode: Int, intent: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            val data = intent?.extras?.getSerializable("_flutter_result_") as? Map<*, *>
                            if (data != null) {
                                val jsonObject = com.alibaba.fastjson.JSONObject()
                                jsonObject["data"] = data
                                proxy.callSuccess(jsonObject)
                            } else {
                                proxy.callFailed("callback result is null")
                            }
                        } else {
                            proxy.callFailed("callback result is fail")
                        }
                    }
                })
            } else {
                // Without a result callback, success is reported right after navigation starts,
                // not when the target screen closes.
                builder.start()
                proxy.callSuccess()
            }
        }
    }

    /**
     * 调用自定义规则的Bridge Service 接口 （单个规则接口调用）
     */
    @JvmStatic
    fun callScript(proxy: MethodProxy) {
        // "params" is forwarded to the rule method named by "method". "eventName" receives results
        // after the first, and "cbIdEventName" receives the call id.
        val parameters = proxy.params
        val params = parameters.getJSONObject("params")
        val method = parameters.getString("method")
        val eventName = parameters.getString("eventName")
        val cbIdEventName = parameters.getString("cbIdEventName")
        // Each call gets its own helper, so concurrent script calls do not share first-callback
        // state.
        val helper = MultiCallbackHelper(eventName)
        // `callRuleMethod` returns an id right away. The callbacks below may run later and more
        // than once.
        val cbID = BaseService.getInstance().callRuleMethod(method, params, object : ServiceCallback<Any>() {
            override fun onSuccess(result: Any?) {
                // The first success answers the proxy directly. Later successes are published on
                // `eventName` as {RESPONSE_KEY_DATA: result}, but only when the result is a
                // `JSONObject` or `JSONArray`. Other result types, and all later results when
                // `eventName` is empty, are dropped.
                if (helper.isFirstCallback) { // Not create event,return as normal
                    helper.isFirstCallback = false
                    proxy.callSuccessWithData(result)
                } else if (!TextUtils.isEmpty(helper.eventName)) { // Create event, callback stock with callback_id event
                    try {
                        val jsonResult = JSONObject()
                        when (result) {
                            is JSONObject -> {
                                CtripEventCenter.getInstance().sendMessage(helper.eventName, jsonResult.put(RESPONSE_KEY_DATA, result))
                            }
                            is JSONArray -> {
                                CtripEventCenter.getInstance().sendMessage(helper.eventName, jsonResult.put(RESPONSE_KEY_DATA, result))
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(error: TZError) {
                // Errors follow the same rule. The first callback of either kind answers the proxy
                // with the code, message and data. A later error is published on `eventName` as
                // {RESPONSE_KEY_ERR: the error converted to JSON}.
                if (helper.isFirstCallback) {
                    helper.isFirstCallback = false
                    proxy.callFailedWithData(error.code, error.message, error.data)
                } else if (!TextUtils.isEmpty(helper.eventName)) {
                    try {
                        val result = JSONObject()
                        CtripEventCenter.getInstance().sendMessage(helper.eventName, result.put(RESPONSE_KEY_ERR, JsonUtil.toJsonObject(error)))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // After the rule call has been started, the id returned by `callRuleMethod` is published
        // on `cbIdEventName` under `RESPONSE_KEY_DATA`. Nothing is sent when that name is empty.
        if (!TextUtils.isEmpty(cbIdEventName)) {
            try {
                val result = JSONObject()
                CtripEventCenter.getInstance().sendMessage(cbIdEventName, result.put(RESPONSE_KEY_DATA, cbID))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消自定义规则的Bridge Service 接口调用
     */
    @JvmStatic
    fun breakJsCallback(proxy: MethodProxy) {
        val parameters = proxy.params
        // The callback registered under "callbackId" is cancelled on the JS context. The proxy
        // gets no success or failure reply.
        val cbId = parameters.getLong("callbackId")
        JsFactory.jsContext().breakCallback(cbId)
    }

    @CRNPluginMethod("openCRNBottomSheetDialog")
    fun openCRNBottomSheetDialog(proxy: MethodProxy) {
        try {
            val dialog: FragmentActivity?
            val activity = proxy.activity
            // The sheet is shown through the activity's support fragment manager, so any other
            // activity type fails here.
            if (activity !is FragmentActivity) {
                proxy.callFailed("activity should be instance of FragmentActivity")
                return
            }
            val hideCloseButton: Boolean
            val title: String?
            val maxHeight: Int
            val heightRatio: Double
            val jsonContext: com.alibaba.fastjson.JSONObject?
            val params = proxy.params
            dialog = activity
            maxHeight = params.getInt("maxHeight")
            heightRatio = params.getDouble("heightRatio")
            title = params.getString("title")
            hideCloseButton = params.getBoolean("hideCloseButton")
            val path = params.getString("url")
            val context = params.getString("crnParams")
            // "crnParams" arrives as a JSON string and is parsed with fastjson. When it is empty,
            // the sheet gets a null context.
            if (!TextUtils.isEmpty(context)) {
                jsonContext = JSON.parseObject(context)
            } else {
                jsonContext = null
            }
            // The url must be non-null and must pass `isCRNURL`. Both cases fail with the same
            // "path is null" message.
            if (path == null || !CtripURLUtil.isCRNURL(path)) {
                proxy.callFailed("path is null")
                return
            }

            // A non-zero `heightRatio` takes precedence, converted to float, and `maxHeight` is
            // ignored. When the ratio is 0.0, the integer `maxHeight` is used instead.
            if (heightRatio != 0.0) {
                BaseBusinessUtil.showCRNBottomSheetDialog(dialog.getSupportFragmentManager().beginTransaction(), path, jsonContext, hideCloseButton, heightRatio.toFloat(), title)
            } else {
                BaseBusinessUtil.showCRNBottomSheetDialog(dialog.getSupportFragmentManager().beginTransaction(), path, jsonContext, hideCloseButton, maxHeight, title)
            }
        } catch (e: Exception) {
            proxy.callFailed("openCRNBottomSheetDialog happen exception")
            e.printStackTrace()
        }

    }

    /**
     * Helper Class for handle Multi Callback of one interface.
     */

    private  class MultiCallbackHelper(var eventName: String?) {
        /**
         * Starts true and is set to false by the first success or error. After that, results can
         * only go out through the event center.
         */
        var isFirstCallback: Boolean = true
    }
}
