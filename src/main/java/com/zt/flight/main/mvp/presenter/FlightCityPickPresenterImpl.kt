/*
 * A presenter for a city picker that fetches four kinds of data and passes each result to the view
 * through view() callbacks. Nearby cities, hot cities and fuzzy stations come from the shared city
 * repository with asynchronous callbacks. The full city list is read from the local database on a
 * background executor and then posted to the UI thread. Each public method checks its own
 * PatchDispatcher slot, and so does each anonymous callback or runnable, passing itself as the
 * target. Because view() is called with ?., a result that arrives after the view is gone is
 * dropped.
 */
package com.zt.flight.main.mvp.presenter

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.bridge.UiThreadUtil
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.db.TrainDBUtil
import com.zt.base.mvp.base.BasePresenter
import com.zt.base.utils.ExecutorTool
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.city.pick.repository.ICityPickRepository
import com.zt.flight.main.model.FlightFuzzyStationResponse
import com.zt.flight.main.model.FlightHotCitiesResponse
import com.zt.flight.main.model.FlightNearbyCity
import com.zt.flight.main.model.FlightNearbyCityResponse
import ctrip.android.location.CTGeoAddress
import patch.runtime.dispatch.PatchDispatcher

class FlightCityPickPresenterImpl(view: CityPickContract.CityPickCallback, owner: LifecycleOwner)
    : BasePresenter<CityPickContract.CityPickCallback>(view, owner), CityPickContract.Presenter {

    /**
     * All repository calls go through this single instance taken from the interface's companion.
     */
    private val cityRepository: ICityPickRepository = ICityPickRepository.instance

    /**
     * A null address sends no request, so the view gets no nearby-city callback at all.
     */
    override fun loadNearbyCities(address: CTGeoAddress?) {
        // 存在热修复补丁时由补丁接管
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(address), this)
            return
        }
        if (address != null) {
            // A null country gives type 1, because TextUtils.equals treats null as unequal to a
            // non-null string.
            val type = if (TextUtils.equals(address.country, "")) 2 else 1
            val city = address.city
            val lat = address.latitude
            val lon = address.longitude
            // Only onSuccess is overridden here, unlike the hot-city and fuzzy-station loaders,
            // which also override onError.
            cityRepository.getNearbyCities(type, city, lat, lon, object : ZTCallbackBase<FlightNearbyCityResponse>() {
                override fun onSuccess(response: FlightNearbyCityResponse) {
                    // Slot numbers inside an anonymous callback are counted separately from the
                    // presenter's slots, and `this` here is the callback object.
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(response), this)
                        return
                    }
                    val nearbyCity = FlightNearbyCity()
                    nearbyCity.cityName = response.locationCityName
                    nearbyCity.cityCode = response.locationCityCode
                    nearbyCity.isInternational = response.isInternational
                    // This mirrors the request type above: an international response gives
                    // countryID 2, and a domestic one gives 1.
                    nearbyCity.countryID = if (response.isInternational) 2 else 1
                    view()?.onNearbyCitiesLoaded(nearbyCity, response.nearbyCityInfos)
                }
            })
        }
    }

    override fun loadHotCities(type: Int) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, arrayOf<Any?>(type), this)
            return
        }
        // The view is called on both success and error, so it always gets one hot-city callback
        // per request.
        cityRepository.getHotCities(type, object : ZTCallbackBase<FlightHotCitiesResponse>() {
            override fun onSuccess(response: FlightHotCitiesResponse?) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(response), this)
                    return
                }
                view()?.onHotCitiesLoaded(response)
            }

            override fun onError(error: TZError) {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(error), this)
                    return
                }
                // The cast gives the null argument an explicit type for the onHotCitiesLoaded
                // call.
                view()?.onHotCitiesLoaded(null as FlightHotCitiesResponse?)
            }
        })
    }

    override fun loadCityList() {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        // Both database reads run on the executor so they stay off the calling thread.
        ExecutorTool.execute(object : Runnable {
            override fun run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this)
                    return
                }
                // The current time in milliseconds is turned into a string and logged at error
                // level.
                var dt = ("" + System.currentTimeMillis())
                SYLog.error(dt)
                val commonCities = TrainDBUtil.getInstance().flightCommonCity
                val cityInfos = TrainDBUtil.getInstance().fligtCityInfo
                // Both lists are captured as read and delivered together on the UI thread.
                UiThreadUtil.runOnUiThread(object : Runnable {
                    override fun run() {
                        // Here the dispatcher branch replaces the view call, so no early return is
                        // needed.
                        if (PatchDispatcher.lookup("", 1) != null) {
                            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this)
                        } else {
                            view()?.onStationListLoaded(commonCities, cityInfos)
                        }
                    }
                })
                // The event is reported only when the common-city list is non-empty. It uses the
                // value assigned just below, not the timestamp. It may fire before the posted view
                // update runs.
                if (!PubFun.isEmpty(commonCities)) {
                    dt = ""
                    UmengEventUtil.addUmentEventWatch(dt)
                }
            }
        })
    }

    /**
     * This follows the same pattern as loadHotCities, but sends the city id and delivers a
     * fuzzy-station response, or null on error.
     */
    override fun loadFuzzyStations(cityId: Int) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, arrayOf<Any?>(cityId), this)
            return
        }
        cityRepository.getFuzzyStations(cityId, object : ZTCallbackBase<FlightFuzzyStationResponse>() {
            override fun onSuccess(response: FlightFuzzyStationResponse?) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(response), this)
                    return
                }
                view()?.onFuzzyStationLoaded(response)
            }

            override fun onError(error: TZError) {
                if (PatchDispatcher.lookup("", 2) != null) {
                    PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(error), this)
                    return
                }
                view()?.onFuzzyStationLoaded(null as FlightFuzzyStationResponse?)
            }
        })
    }
}
