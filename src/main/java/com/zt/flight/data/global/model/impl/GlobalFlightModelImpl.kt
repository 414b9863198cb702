package com.zt.flight.data.global.model.impl

import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.model.LowestPriceInfo
import com.zt.flight.api.FlightJsApi
import com.zt.flight.data.global.model.GlobalFlightModel
import com.zt.flight.global.model.FlightIntlLowestPriceQuery
import com.zt.flight.main.helper.FlightDateHelper
import com.zt.flight.main.helper.FlightDateMonitor
import com.zt.flight.model.FlightLowestPriceQuery
import global.zt.flight.model.GlobalFlightMonitorListBean
import global.zt.flight.model.GlobalFlightQuery

/**
 * The international lists' data. The watched routes come from the international monitor service through
 * FlightDateMonitor.loadGlobalMonitorList (kept in its store, as the flight home's special card loads them); the
 * lowest prices of a leg come from the flight script's lowest-price query and are kept under the query's post key,
 * which the presenters look up first.
 */
class GlobalFlightModelImpl private constructor() : GlobalFlightModel {

    override fun queryMonitorList(query: GlobalFlightQuery?, callback: ZTCallbackBase<GlobalFlightMonitorListBean>) {
        FlightDateMonitor.getInstance().loadGlobalMonitorList(callback)
    }

    override fun fetchLowestPrices(query: FlightIntlLowestPriceQuery, callback: ZTCallbackBase<List<LowestPriceInfo>>) {
        val lowestPriceQuery = FlightLowestPriceQuery().apply {
            departCityCode = query.departCityCode
            arriveCityCode = query.arriveCityCode
            tripType = query.tripType
            departDate = query.departDate
            arrivalDate = query.arrivalDate
            isDomestic = 0
        }
        FlightJsApi.getInstance().queryLowestPrice(lowestPriceQuery, object : ZTCallbackBase<List<LowestPriceInfo>>() {
            override fun onSuccess(prices: List<LowestPriceInfo>?) {
                FlightDateHelper.saveLowestPriceCache(query.genPostKey(), prices)
                callback.onSuccess(prices)
            }

            override fun onError(error: TZError?) {
                callback.onError(error)
            }
        })
    }

    companion object {
        @JvmField
        val instance = GlobalFlightModelImpl()
    }
}
