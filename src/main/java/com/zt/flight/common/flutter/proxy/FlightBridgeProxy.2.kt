package com.zt.flight.common.flutter.proxy

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.config.ZTConfig
import com.zt.base.core.api2.scope.calculate
import com.zt.base.crash.ReportErrorManager
import com.zt.base.db.TrainDBUtil
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.permission.SimplePermissionCallback
import com.zt.base.utils.permission.ZTPermission
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocation
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationUtil

object FlightBridgeProxy {
    /**
     * 获取城市数据
     */
    fun getCityListFromLocal(proxy: MethodProxy) {
        calculate({
            val cityMap: MutableMap<String, Any> = LinkedHashMap()
            val allCities = TrainDBUtil.getInstance().flightCityInfo
            val historyCityList = TrainDBUtil.getInstance().flightCommonCity
            val hotCityMainLandStr = ZTConfig.getString("flight_config", "flight_hot_city", "")
            val mainLandList: ArrayList<Any> = ArrayList()
            val iteList: ArrayList<Any> = ArrayList()
            var tempMainLand: ArrayList<Any> = ArrayList()
            var tempIte: ArrayList<Any> = ArrayList()
            var lastPinyin = ""
            var lastHotPinyin = ""
            for (model in allCities) {
                if (model.isGlobalCity) {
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
            cityMap["history"] = historyCity
            cityMap["inlandHotList"] = hotCityMainLandStr
            cityMap["mainLand"] = mainLandList
            cityMap["intl"] = iteList
            proxy.callSuccess(cityMap)
        }, {
            ReportErrorManager.with("").report(it)
        })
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

    fun getCurrentCity(proxy: MethodProxy) {
        ZTPermission.get(proxy.activity as FragmentActivity)
            .requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : SimplePermissionCallback() {
                override fun onPermissionGranted(permissions: Array<String>) {
                    startLocation(proxy)
                }

                override fun onPermissionsDenied(permissions: Array<String>) {
                    ZTPermission.get(proxy.activity as FragmentActivity).showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
                    proxy.callSuccess(mapOf())
                }
            })
    }

    private fun startLocation(proxy: MethodProxy) {
        CTLocationUtil.startLocation(LocationCallback(proxy))
    }

    class LocationCallback(private val proxy: MethodProxy) : CTLocationListener() {
        override fun onGeoAddressSuccess(address: CTGeoAddress?) {
            super.onGeoAddressSuccess(address)
            if (address != null) {
                var dataMap: MutableMap<String, Any?> = mutableMapOf(
                    "data" to mutableMapOf(
                        "location" to address.city,
                        "latitude" to address.latitude.toString(),
                        "longitude" to address.longitude.toString()

                    )
                )
                proxy.callSuccess(dataMap)
            } else {
                proxy.callSuccess(mapOf())
            }
        }

        override fun onLocationFail(type: CTLocation.CTLocationFailType?) {
            super.onLocationFail(type)
            proxy.callSuccess(mapOf())
        }

    }
}
