/*
 * Carries out the native side of the flight bridge calls: each function reads its MethodProxy
 * params and either replies through callSuccess or callFailed, or only performs a side effect
 * without replying. Data comes from TrainDBUtil for flight cities and pick history, from ZTConfig
 * for holiday and hot-city settings, and from CTLocationManager for position; CRNUtil opens a
 * page. Location runs as a chain: fetchLocationData checks GPS and permission, may ask for
 * permission through LocationPermissionCallback, and then startLocation registers a
 * LocationCallback that replies to the same proxy. Most functions first offer the call to a
 * PatchDispatcher redirect and return if one exists.
 */
package com.zt.flight.common.flutter.proxy

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSONObject
import com.zt.base.bridge.proxy.base.BaseBridgeProxy
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.config.ZTConfig
import com.zt.base.core.api2.calcScope
import com.zt.base.core.api2.scope.calculate
import com.zt.base.crash.ReportErrorManager
import com.zt.base.crn.util.CRNUtil
import com.zt.base.db.TrainDBUtil
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.permission.SimplePermissionCallback
import com.zt.base.utils.permission.ZTPermission
import com.zt.flight.inland.model.FlightWelfareGiftResponse
import com.zt.flight.inland.uc.welfare.dialog.LuckGiftDialogHelper

import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocation
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationManager

import patch.dispatch.core.PatchDispatcher

import org.json.JSONArray

/**
 * Holds no fields, so each call works only from the MethodProxy passed to it.
 */
object FlightBridgeProxy : BaseBridgeProxy() {

    /**
     * 展示 toast
     */
    @JvmStatic
    fun showTestToast(methodProxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(methodProxy), null)
            return
        }

        val params = methodProxy.params
        val text = params.getString("text")
        // A missing "text" shows the literal word, e.g. "Flutter bridge test:null".
        ToastView.showToast("Flutter bridge test:${text ?: "null"}")
    }

    /**
     * 打开廉价航班
     */
    @JvmStatic
    fun openLowPriceSearch(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(proxy), null)
            return
        }

        // Any exception in building the page data is printed and swallowed, and no reply is sent
        // on either path. The event at the end is still logged whether or not the page opened.
        try {
            val params = proxy.params
            // With no codes given, the departure city defaults to "SHA" and the arrival lookup is
            // done with an empty code.
            val departCityCode = params.getString("departCityCode") ?: "SHA"
            val arriveCityCode = params.getString("arriveCityCode") ?: ""
            val isRoundTrip = params.getBoolean("isRoundTrip")

            val weeks = params.getJSONArray("weeks") ?: JSONArray()
            val months = params.getJSONArray("months") ?: JSONArray()

            val dCity = TrainDBUtil.getInstance().getFlightCityByCode(departCityCode)
            val aCity = TrainDBUtil.getInstance().getFlightCityByCode(arriveCityCode)

            val paramMap = JSONObject()

            paramMap["departureCityName"] = dCity.cityName
            paramMap["departureCityCode"] = dCity.cityCode
            // International flags are sent to the page as 1 or 0, not as booleans.
            paramMap["departureInternational"] = if (dCity.isGlobalCity) 1 else 0
            paramMap["arrivalCityName"] = aCity.cityName
            paramMap["arrivalCityCode"] = aCity.cityCode
            paramMap["arrivalInternational"] = if (aCity.isGlobalCity) 1 else 0

            paramMap["isRoundTrip"] = isRoundTrip

            // Each weeks entry is cast to String, so a non-string element throws and stops the
            // page from opening.
            val week = com.alibaba.fastjson.JSONArray()
            for (i in 0 until weeks.length()) {
                week.add(weeks[i] as String)
            }

            // Only startDate and endDate of each month object are copied; optString turns a
            // missing key into "" and drops any other keys.
            val month = com.alibaba.fastjson.JSONArray()
            for (i in 0 until months.length()) {
                val temp = JSONObject()
                val monthItem = months[i] as org.json.JSONObject
                temp["startDate"] = monthItem.optString("startDate")
                temp["endDate"] = monthItem.optString("endDate")
                month.add(temp)
            }

            paramMap[""] = week
            paramMap["Month"] = month
            paramMap["fromPage"] = "VagueSearch"

            val crnUrl = "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1&initialPage=barginSearch"
            // paramMap goes to the page as its start data, together with the fixed module path and
            // initial page in crnUrl.
            CRNUtil.switchCRNPageWithData(proxy.activity, crnUrl, paramMap)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        UmengEventUtil.addUmentEventWatch("Calendar_SearchLowPrice")
    }

    /**
     * 接收到页面跳转结果
     */
    @JvmStatic
    fun handlePageResult(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any?>(proxy), null)
            return
        }

        val params = proxy.params
        val page = params.getString("page")
        when (page) {
            "multi_date_pick_result" -> {

            }
        }
    }

    /**
     * 获取节假日信息
     */
    @JvmStatic
    fun getHolidayInfo(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any?>(proxy), null)
            return
        }

        // The "day_info" config object is passed back as is, with no checks on its content.
        val dayInfo = ZTConfig.getJSONObject("day_info")
        proxy.callSuccess(dayInfo)
    }

    /**
     * 获取城市数据
     */
    fun getCityListFromLocal(proxy: MethodProxy) {
        // Unlike its neighbours this function has no redirect check. Work and reply happen inside
        // calculate, and the second block receives any thrown error.
        calculate({
            val cityMap: MutableMap<String, Any> = LinkedHashMap()
            val allCities = TrainDBUtil.getInstance().fligtCityInfo
            val historyCityList = TrainDBUtil.getInstance().flightCommonCity
            val hotCityMainLandStr = ZTConfig.getString("flight_config", "flight_hot_city", "")
            val mainLandList: ArrayList<Any> = ArrayList()
            val iteList: ArrayList<Any> = ArrayList()
            var tempMainLand: ArrayList<Any> = ArrayList()
            var tempIte: ArrayList<Any> = ArrayList()
            var lastPinyin = ""
            var lastHotPinyin = ""
            // Cities are grouped into runs of equal firstLetter, each kept apart for international
            // and mainland. A run closes when the letter changes, so sorted input like intl A, A,
            // B gives groups A (2 cities) and B (1). Unsorted input would give one group per run,
            // splitting a letter into several groups.
            for (model in allCities) {
                if (model.isGlobalCity) {
                    // The blank check stops an empty group from being emitted before the first
                    // city. Cities with a blank firstLetter do not close a run, so they join the
                    // following group.
                    if (!TextUtils.equals(lastPinyin, model.firstLetter) && !lastPinyin.isNullOrBlank()) {
                        iteList.add(mutableMapOf(
                            Pair<String, Any>("title", "$lastPinyin"),
                            Pair<String, Any>("", tempIte)
                        ))
                        tempIte = arrayListOf()
                    }
                    lastPinyin = model.firstLetter

                    tempIte.add(JsonUtil.objToMap(model))
                } else {
                    if (!TextUtils.equals(lastHotPinyin, model.firstLetter) && !lastHotPinyin.isNullOrBlank()) {
                        mainLandList.add(mutableMapOf(
                            Pair<String, Any>("title", "$lastHotPinyin"),
                            Pair<String, Any>("", tempMainLand)
                        ))
                        tempMainLand = arrayListOf()
                    }
                    lastHotPinyin = model.firstLetter
                    tempMainLand.add(JsonUtil.objToMap(model))
                }


            }
            // The last run of each list is never closed inside the loop, so it is added here; a
            // list with no cities stays empty.
            if (!lastPinyin.isNullOrBlank()) {
                iteList.add(mutableMapOf(
                    Pair<String, Any>("title", "$lastPinyin"),
                    Pair<String, Any>("", tempIte)
                ))

                tempIte = arrayListOf()
            }
            if (!lastHotPinyin.isNullOrBlank()) {
                mainLandList.add(mutableMapOf(
                    Pair<String, Any>("title", "$lastHotPinyin"),
                    Pair<String, Any>("", tempMainLand)
                ))
                tempMainLand = arrayListOf()
            }

            val historyCity: ArrayList<Any> = ArrayList()
            for (model in historyCityList) {
                historyCity.add(JsonUtil.objToMap(model))
            }
            // Reply keys: history, inlandHotList (the raw config string, "" by default), mainLand
            // and intl.
            cityMap["history"] = historyCity
            cityMap["inlandHotList"] = hotCityMainLandStr
            cityMap["mainLand"] = mainLandList
            cityMap["intl"] = iteList
            proxy.callSuccess(cityMap)
        }, {
            // On failure the error is reported and the caller receives no reply.
            ReportErrorManager.with("").report(it)
        })
    }

    /**
     * 清理 历史城市数据
     */
    fun clearCityPickHistory(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            PatchDispatcher.getRedirect("", 7).dispatch(7, arrayOf<Any?>(proxy), this)
            return
        }

        // Clears the stored history; errors are only printed, and no reply is sent in either case.
        calcScope {
            TrainDBUtil.getInstance().clearFlightCommonCity()
        }.catch {
            it.printStackTrace()
        }
    }

    private fun cleanCityPickHistoryList() {
        calculate({
            TrainDBUtil.getInstance().clearFlightCommonCity()
        }, {
        })
    }


    fun cleanCityPickHistory(proxy: MethodProxy) {
        cleanCityPickHistoryList()
    }

    /**
     * 添加城市到历史记录：参数 cityName 与历史列表中的城市同名
     */
    fun addCityPickHistory(proxy: MethodProxy) {
        // cityName is read before entering calculate. The save is skipped for a null or empty
        // name, and nothing is ever sent back.
        val cityName = proxy.params.getString("cityName")
        calculate({
            if (!TextUtils.isEmpty(cityName)) TrainDBUtil.getInstance().saveFlightCommonCity(cityName)
        }, {
        })
    }

    private fun startLocation(methodProxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            PatchDispatcher.getRedirect("", 10).dispatch(10, arrayOf<Any?>(methodProxy), this)
            return
        }

        // The proxy travels inside LocationCallback, so the location result returns to the same
        // Flutter call.
        CTLocationManager.getInstance().startLocating(LocationCallback(methodProxy))
    }

    /**
     * 获取当前位置信息
     */
    fun fetchLocationData(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9).dispatch(9, arrayOf<Any?>(proxy), this)
            return
        }

        // 是否具备定位权限
        val locationPermission = ZTPermission.checkHasPermission(*ZTPermission.LOCATION_PERMISSIONS)
        val ios = AppUtil.IsGPSOPen(proxy.activity)
        // 系统定位权限未打开
        if (!ios) {
            ZTPermission.get(proxy.activity as FragmentActivity).showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
            // GPS off is answered as success with an empty map, not as a failure; the caller must
            // treat {} as "no location".
            proxy.callSuccess(emptyMap<String, Any>())
            return
        }

        // app 内部无定位权限
        if (!locationPermission) {
            ZTPermission
                    .get(proxy.activity as FragmentActivity)
                    .requestPermission(
                            ZTPermission.LOCATION_PERMISSIONS,
                            LocationPermissionCallback(proxy)
                    )
            // No reply is sent yet; LocationPermissionCallback answers once the user grants or
            // denies permission.
            return
        }

        startLocation(proxy)
    }

    /**
     * 展示福利券弹窗
     */
    fun showLuckGiftDialog(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            PatchDispatcher.getRedirect("", 11).dispatch(11, arrayOf<Any?>(proxy), this)
            return
        }

        val welfareData = proxy.params.getJSONObject("welfareData")
        if (null != welfareData) {
            val welfareGiftResponse = JsonUtil.toObject(welfareData, FlightWelfareGiftResponse::class.java)
            // The value returned by LuckGiftDialogHelper.show becomes the success payload.
            val showLuckGiftDialog = LuckGiftDialogHelper.show(proxy.activity, welfareGiftResponse)
            proxy.callSuccess(showLuckGiftDialog)
        } else {
            proxy.callFailed("luck gift dialog show failed")
        }
    }

    fun confirmUserCity(proxy: MethodProxy) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, arrayOf<Any?>(proxy), this)
            return
        }
    }

    fun getCurrentCity(proxy: MethodProxy) {
        // Asks only for fine location and skips the GPS check. Its two outcomes (locate, or open
        // settings and reply {}) match those of LocationPermissionCallback.
        ZTPermission.get(proxy.activity as FragmentActivity)
            .requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : SimplePermissionCallback() {
                override fun onPermissionGranted(permissions: Array<String>) {
                    startLocation(proxy)
                }

                override fun onPermissionsDenied(permissions: Array<String>) {
                    ZTPermission.get(proxy.activity as FragmentActivity).showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
                    proxy.callSuccess(mapOf<String, Any>())
                }
            })
    }

    /** The answer to the location permission asked in fetchLocationData: locate, or send to the settings page. */
    class LocationPermissionCallback(private val proxy: MethodProxy) : SimplePermissionCallback() {
        override fun onPermissionGranted(permissions: Array<String>) {
            startLocation(proxy)
        }

        override fun onPermissionsDenied(permissions: Array<String>) {
            ZTPermission.get(proxy.activity as FragmentActivity).showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
            proxy.callSuccess(mapOf<String, Any>())
        }
    }

    /**
     * Every outcome replies with success, so the caller tells a real fix apart only by the
     * presence of the "data" key.
     */
    class LocationCallback(private val proxy: MethodProxy) : CTLocationListener() {
        override fun onGeoAddressSuccess(address: CTGeoAddress?) {
            super.onGeoAddressSuccess(address)
            if (address != null) {
                // Reply shape is {"data": {"location": city, "latitude": "...", "longitude":
                // "..."}}, with coordinates turned into strings by toString, e.g. 31.2 becomes
                // "31.2".
                var dataMap: MutableMap<String, Any?> = mutableMapOf(
                    "data" to mutableMapOf(
                        "location" to address.city,
                        "latitude" to address.latitude.toString(),
                        "longitude" to address.longitude.toString()

                    )
                )
                proxy.callSuccess(dataMap)
            } else {
                proxy.callSuccess(mapOf<String, Any>())
            }
        }

        override fun onLocationFail(type: CTLocation.CTLocationFailType?) {
            super.onLocationFail(type)
            // The failure type is not passed on; any failure yields an empty map.
            proxy.callSuccess(mapOf<String, Any>())
        }

    }
}
