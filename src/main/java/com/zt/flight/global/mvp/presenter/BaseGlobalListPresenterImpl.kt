package com.zt.flight.global.mvp.presenter

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.galmera.flight.model.FlightQuery
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.LowestPriceInfo
import com.zt.flight.global.model.FlightIntlLowestPriceQuery
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.model.FlightRecommendInfo
import global.zt.flight.model.GlobalFlightGroup
import global.zt.flight.model.GlobalFlightMonitorListBean
import com.zt.base.core.api2.config.ZTHttpConfig
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.zt.flight.common.service.launch
import com.zt.flight.data.global.model.GlobalFlightModel
import com.zt.flight.data.global.model.impl.GlobalFlightModelImpl
import com.zt.flight.data.remote.api.FlightApiFactory
import com.zt.flight.global.helper.GlobalFlightHelper
import com.zt.flight.global.mvp.contract.FlightListContract
import global.zt.flight.model.GlobalFlightListResponse
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.PartitionSearchRate
import kotlinx.coroutines.cancel

/**
 * What the international list presenters share: the page (null once it is gone), the screen whose lifetime the
 * requests follow, the data layers, and the search of one leg of the list (type 0: the first leg, 1: the return).
 */
abstract class BaseGlobalListPresenterImpl<V : FlightListContract.GlobalRoundView>(view: V?, owner: LifecycleOwner?) {

    private val mView: V? = view
    @JvmField
    protected val mOwner: LifecycleOwner? = owner
    protected val mDefaultConfig: (ZTHttpConfig.() -> Unit) = {}
    private var firstRoundScope: NetScope? = null

    fun view(): V? = mView

    fun isViewAttached(): Boolean = mView != null

    protected fun monitorModel(): GlobalFlightModel = GlobalFlightModelImpl.instance

    // The list contract's members, as a list presenter has them unless it does them its own way.

    /** One batch of the first leg. */
    open fun searchFirstRound(query: GlobalFlightQuery, partitionStrategy: PartitionSearchRate?, sptToken: String?,
                              withCache: Boolean, mixedFlightsToken: String?) {
        query.tripSegmentNo = 1
        query.searchViToken = sptToken ?: ""
        query.partitionSearchToken = partitionStrategy?.partitionSearchToken ?: ""
        query.cacheUsage = if (withCache) 2 else 0
        query.pt = mixedFlightsToken
        searchFirstRoundInternal(query, partitionStrategy, sptToken, withCache, isReturnFlight = false)
    }

    /** The return leg of the chosen first-leg group (its route token, the search's criteria token). */
    open fun searchReturnRound(query: GlobalFlightQuery, flight: GlobalFlightGroup, sptToken: String?, criteriaToken: String?,
                               mixedFlightsToken: String?, resetPrice: Boolean) {
        query.tripSegmentNo = 2
        query.searchViToken = sptToken ?: ""
        query.routeSearchToken = flight.policyInfo?.routeSearchToken
        query.searchCriteriaToken = criteriaToken
        query.pt = mixedFlightsToken
        searchFirstRoundInternal(query, null, sptToken, false, isReturnFlight = true)
    }

    open fun loadMonitorList(query: GlobalFlightQuery, recommendInfo: FlightRecommendInfo?) {
        monitorModel().queryMonitorList(query, object : ZTCallbackBase<GlobalFlightMonitorListBean>() {
            override fun onSuccess(t: GlobalFlightMonitorListBean?) {
                view()?.showMonitorList(t, recommendInfo)
            }

            override fun onError(error: TZError?) {
                view()?.showMonitorList(null, recommendInfo)
            }
        })
    }

    /** The calendar's lowest-price query of a leg: the first leg's route up to its day, or the return from its day. */
    open fun buildLowestPriceQuery(isForFirstRound: Boolean, selectedDepartDate: String?, globalQuery: GlobalFlightQuery): FlightIntlLowestPriceQuery {
        val leg = globalQuery.segmentList[if (isForFirstRound) 0 else globalQuery.segmentList.size - 1]
        return FlightIntlLowestPriceQuery().apply {
            departCityCode = leg.departCity.cityCode
            arriveCityCode = leg.arriveCity.cityCode
            departDate = selectedDepartDate ?: leg.departDate
        }
    }

    open fun loadLowestPrices(isForFirstRound: Boolean, lowestPriceQuery: FlightIntlLowestPriceQuery?) {
        if (lowestPriceQuery == null) return
        lowestPriceModel().fetchLowestPrices(lowestPriceQuery, object : ZTCallbackBase<List<LowestPriceInfo>>() {
            override fun onSuccess(prices: List<LowestPriceInfo>?) {
                if (isForFirstRound) view()?.showFirstLowestPrices(prices) else view()?.showReturnLowestPrices(prices)
            }
        })
    }

    open fun getDisplayPrice(selectedGroup: GlobalFlightGroup?): Double = selectedGroup?.policyInfo?.showSalePrice ?: 0.0

    /** The one-way list of another route on a day. */
    open fun startFlightList(activity: Activity, departCity: FlightAirportModel, arriveCity: FlightAirportModel, date: String) {
        val query = FlightQuery()
        query.fromPage = ""
        query.departCity = departCity
        query.arriveCity = arriveCity
        query.departDate = date
        query.isRoundTrip = false
        ActivityIntentBuilder.openFlightList(activity, query)
    }

    protected fun lowestPriceModel(): GlobalFlightModel = GlobalFlightModelImpl.instance

    /**
     * Sends the query (its tokens already set) to the international list service. A reply with groups is shown; an
     * empty one is shown as empty once no batch is due (mtimeline < 1); no reply is empty, a failure an error.
     */
    protected fun searchFirstRoundInternal(query: GlobalFlightQuery, partitionStrategy: PartitionSearchRate?,
                                           sptToken: String?, withCache: Boolean, isReturnFlight: Boolean) {
        val type = if (isReturnFlight) 1 else 0
        if (partitionStrategy == null) view()?.showLoading(type)
        firstRoundScope?.cancel()
        val start: (suspend NetScope.() -> Unit) = {
            val api = FlightApiFactory.GlobalListApis.api
            val params = GlobalFlightHelper.FlightQueryParamBuilder.build(query)
            // a search the home preloaded takes the reply it kept (the same key; none is kept here)
            val call = ZTRequest.build(api.code, api.name, GlobalFlightListResponse::class.java)
                .config(mDefaultConfig)
                .config {
                    cacheEnable = true
                    cacheKey = FlightListRequestPreloadManagerKT.buildCacheKey(api, params)
                }
                .addParams(params)
                .handleHttpHeader()
            val result = call.await()
            FlightListRequestPreloadManagerKT.logPreloadHit(call.requestInfo, query.tripType == 1, false)
            view()?.run {
                if (result == null) {
                    showEmpty(type)
                } else if (!result.isFlightListEmpty) {
                    hideLoading(type)
                    showFlightList(result)
                } else if ((result.partitionSearchRateInfo?.mtimeline ?: 0) < 1) {
                    showEmpty(type)
                }
                finishLoading()
            }
        }
        firstRoundScope = (mOwner?.launch(start) ?: NetScope().start(start)) catch {
            view()?.run {
                showError(type)
                finishLoading()
            }
        }
    }
}
