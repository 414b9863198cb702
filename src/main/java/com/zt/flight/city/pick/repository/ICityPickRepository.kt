package com.zt.flight.city.pick.repository

import com.facebook.react.bridge.UiThreadUtil
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.utils.ExecutorTool
import com.zt.flight.main.model.FlightFuzzyStationResponse
import com.zt.flight.main.model.FlightHotCitiesResponse
import com.zt.flight.main.model.FlightNearbyCityResponse
import org.json.JSONObject

/** Where the city picker's lists come from. */
interface ICityPickRepository {

    fun getNearbyCities(type: Int, city: String?, lat: Double, lon: Double, callback: ZTCallbackBase<FlightNearbyCityResponse>)

    fun getHotCities(type: Int, callback: ZTCallbackBase<FlightHotCitiesResponse>)

    fun getFuzzyStations(cityId: Int, callback: ZTCallbackBase<FlightFuzzyStationResponse>)

    companion object {
        val instance: ICityPickRepository by lazy { CityPickRepository() }
    }
}

/**
 * The picker's lists from the flight city service (15987, the service the picker screen calls): hot cities and the
 * destination table. The tree names no service for nearby cities, so that request answers an error.
 */
class CityPickRepository : ICityPickRepository {

    override fun getNearbyCities(type: Int, city: String?, lat: Double, lon: Double, callback: ZTCallbackBase<FlightNearbyCityResponse>) {
        callback.onError(TZError(-1, "no nearby city service"))
    }

    override fun getHotCities(type: Int, callback: ZTCallbackBase<FlightHotCitiesResponse>) {
        send(Api(15987, "IntlHotCityCodeList"), JSONObject().put("source", type), FlightHotCitiesResponse::class.java, callback)
    }

    override fun getFuzzyStations(cityId: Int, callback: ZTCallbackBase<FlightFuzzyStationResponse>) {
        send(Api(15987, "GetDestinationShowTable"), JSONObject().put("cityId", cityId), FlightFuzzyStationResponse::class.java, callback)
    }

    /** Sends off the main thread; the reply (or the failure) is handed to [callback] on the main thread. */
    private fun <T> send(api: Api, params: JSONObject, type: Class<T>, callback: ZTCallbackBase<T>) {
        ExecutorTool.execute(Runnable {
            try {
                val reply = ZTRequest.build(api.code, api.name, type).addParams(params).handleHttpHeader().execute()
                UiThreadUtil.runOnUiThread(Runnable { callback.onSuccess(reply) })
            } catch (e: Exception) {
                UiThreadUtil.runOnUiThread(Runnable { callback.onError(TZError(-1, e.message)) })
            }
        })
    }
}
