/*
 * When the network is available, refreshes local station, city, airport and hotel-city data in
 * order, from the main process in the background. Stations and the city list go straight through
 * TrainDBUtil. Airports and hotel cities are requested with callbacks that write their results
 * into TrainDBUtil. Each step catches its own exception, so one failure does not stop the others.
 */
package com.zt.main.init

import android.app.Application

import com.ixvefen.jsc.BaseService
import com.zt.base.api.UpdateAPI
import com.zt.base.core.api.ApiCallback
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.db.TrainDBUtil
import com.zt.base.init.InitTask
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.hotel.HotelCityBaseModel
import com.zt.base.utils.AppUtil
import com.zt.base.utils.BeatNewSecurityUtil
import com.zt.base.utils.JsonUtil

import ctrip.android.basebusiness.env.Env

import com.zt.hotel.net.HotelRequestFactory

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 网络可用时更新本地的车站、城市、机场和酒店城市数据
 */
object ZTUpdateCityDbTask : InitTask() {

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun init(app: Application) {
        // Without a network the task syncs nothing and does not retry.
        if (AppUtil.isNetworkAvailable(app)) {
            syncTrainStations()
            updateCityList()
            syncFlightAirports()
            syncHotelCities()
        }
    }

    private fun syncTrainStations() {
        val updateAPI = UpdateAPI()
        try {
            val trainDBUtil = TrainDBUtil.getInstance()
            // The stored last-update time is sent with the request. On success, both the returned
            // value and result.remain go to updateStations; a result that is not ok is ignored.
            val result = updateAPI.GetTrainStationV3(trainDBUtil.trainStatoionLastUpdateTime)
            if (result.isOk) {
                val returnValue = result.returnValue
                TrainDBUtil.getInstance().updateStations(returnValue, result.remain)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateCityList() {
        try {
            TrainDBUtil.getInstance().updateFromCityList(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun syncFlightAirports() {
        try {
            // Outside the production environment an empty string is sent instead of the stored
            // time.
            val flightCityLastUpdateTime = if (Env.isProEnv()) TrainDBUtil.getInstance().flightCityLastUpdateTime else ""
            BaseService.getInstance().getflightAirportList(flightCityLastUpdateTime, FlightAirportCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun syncHotelCities() {
        try {
            val trainDBUtil = TrainDBUtil.getInstance()
            // Read once so the same timestamp is both sent and later passed to updateHotelCity.
            val hotelCityLastUpdateTime = trainDBUtil.hotelCityLastUpdateTime

            val requestObj = JsonUtil.packToJsonObject("", hotelCityLastUpdateTime, "", 3)
            val params = JSONObject()
            params.put("", requestObj)
            val request = HotelRequestFactory.createRequest("", "", HotelCityBaseModel::class.java)
                    .addParams(params)
            // The request runs in a new coroutine on the Default dispatcher. This method therefore
            // returns before the request finishes, and the surrounding try does not catch errors
            // thrown inside the coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                // The token is fetched with async and awaited at once, so the header is set before
                // call runs.
                val signatureToken = async {BeatNewSecurityUtil.getBNToken2()}
                request.addHeader("", signatureToken.await())
                request.call(object : ApiCallback<HotelCityBaseModel>() {
                    override fun onSuccess(model: HotelCityBaseModel) {
                        // Only a non-null data field is stored; errors are dropped.
                        model.data?.let {
                            TrainDBUtil.getInstance().updateHotelCity(model.data, hotelCityLastUpdateTime)
                        }
                    }

                    override fun onError(errorCode: Int, msg: String?) {}
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FlightAirportCallback : ZTCallbackBase<ArrayList<FlightAirportModel>>() {
        override fun onSuccess(model: ArrayList<FlightAirportModel>) {
            super.onSuccess(model)
            // The base handling runs first, then the list goes to TrainDBUtil; errors are ignored.
            TrainDBUtil.getInstance().updateFlightCity(model)
        }

        override fun onError(error: TZError) {}
    }
}
