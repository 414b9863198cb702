/*
 * Runs the outbound and return legs of an international round-trip flight list. It writes per-leg
 * tokens into a shared GlobalFlightQuery, sends the list request in a coroutine bound to the
 * lifecycle owner, and reports loading, empty, error or list states to the view for index 1.
 * Monitor lists and lowest-price calendars are fetched through models from the base presenter and
 * passed straight to the view. The outbound search clears the return-only fields that the return
 * search copies from the chosen outbound group, so one query object can be reused across both
 * legs.
 */
package com.zt.flight.global.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.base.model.LowestPriceInfo
import global.zt.flight.model.GlobalFlightQuery
import com.zt.base.utils.PubFun
import com.zt.flight.data.remote.api.FlightApiFactory
import com.zt.flight.global.mvp.contract.FlightListContract
import com.zt.flight.common.service.launch
import com.zt.flight.global.helper.GlobalFlightHelper
import com.zt.flight.global.model.FlightIntlLowestPriceQuery
import global.zt.flight.model.GlobalFlightGroup
import global.zt.flight.model.GlobalFlightListResponse
import global.zt.flight.model.GlobalFlightMonitorListBean
import global.zt.flight.model.PartitionSearchRate
import com.zt.flight.main.helper.FlightDateHelper
import com.zt.flight.model.FlightRecommendInfo
import kotlinx.coroutines.cancel

/**
 * 机票国际往返列表 Presenter 实现类
 */
class GlobalRoundListPresenterImpl(view: FlightListContract.GlobalRoundView?, owner: LifecycleOwner)
    : BaseGlobalListPresenterImpl<FlightListContract.GlobalRoundView>(view, owner),
        FlightListContract.GlobalRoundPresenter {

    /**
     * Scope of the latest return-leg request, which is cancelled before each new return search so
     * an older, slower response cannot replace a newer list.
     */
    private var requestScope: NetScope? = null

    override fun searchFirstRound(query: GlobalFlightQuery, partitionStrategy: PartitionSearchRate?,
                                  sptToken: String?, withCache: Boolean, mixedFlightsToken: String?) {
        // The outbound leg is segment 1, and every return-only field (ext, route search token,
        // search info list, criteria token) is reset because the same query may still hold values
        // from searchReturnRound.
        query.tripSegmentNo = 1
        query.searchViToken = sptToken ?: ""
        query.partitionSearchToken = partitionStrategy?.partitionSearchToken ?: ""
        query.cacheUsage = if (withCache) 2 else 0
        query.ext = ""
        // Unlike the return search, a null mixedFlightsToken stays null here rather than becoming
        // an empty string.
        query.pt = mixedFlightsToken
        query.routeSearchToken = ""
        query.searchInfoList = null
        query.searchCriteriaToken = ""
        searchFirstRoundInternal(query, partitionStrategy, sptToken, withCache, isReturnFlight = false)
    }

    override fun searchReturnRound(query: GlobalFlightQuery, flight: GlobalFlightGroup, sptToken: String?,
                                   criteriaToken: String?, mixedFlightsToken: String?, resetPrice: Boolean) {
        if (resetPrice) {
            view()?.showLoading(1)
            view()?.showPriceLoading(1)
        }
        query.tripSegmentNo = 2
        query.searchViToken = sptToken ?: ""
        // The return leg is segment 2, and ext, route search token and search info list come from
        // the selected outbound group's policy, which ties this search to that choice.
        query.ext = flight.policyInfo.ext
        query.pt = mixedFlightsToken ?: ""
        query.routeSearchToken = flight.policyInfo.routeSearchToken
        query.searchInfoList = flight.policyInfo.searchInfoList
        query.searchCriteriaToken = criteriaToken
        query.cacheUsage = 0
        query.partitionSearchToken = ""
        // Only the newest return search can reach the view. When mOwner is null nothing is
        // launched and requestScope becomes null.
        requestScope?.cancel()
        requestScope = mOwner?.launch {
            val api = FlightApiFactory.GlobalListApis.api
            val params = GlobalFlightHelper.FlightQueryParamBuilder.build(query)
            val result = ZTRequest.build(api.code, api.name, GlobalFlightListResponse::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                    .await()
            view()?.run {
                // A null result shows empty, and a non-empty list hides loading and shows the
                // list. An empty list shows empty only when mtimeline is below 1, with a missing
                // value counting as 0. For example, mtimeline 3 leaves the current state shown,
                // and finishLoading runs on every path.
                if (result == null) {
                    showEmpty(1)
                } else if (!result.isFlightListEmpty()) {
                    hideLoading(1)
                    showFlightList(result)
                } else {
                    val validTime = result.getPartitionSearchRateInfo()?.mtimeline ?: 0
                    if (validTime < 1) {
                        showEmpty(1)
                    }
                }
                finishLoading()
            }
        }?.`catch` {
            view()?.run {
                showError(1)
                finishLoading()
            }
        }
    }

    override fun loadMonitorList(globalQuery: GlobalFlightQuery, recommendInfo: FlightRecommendInfo?) {
        // Success and error both call showMonitorList with the same recommendInfo, error passing
        // null, so the view gets one answer either way.
        val callback = object : ZTCallbackBase<GlobalFlightMonitorListBean>() {
            override fun onSuccess(t: GlobalFlightMonitorListBean?) {
                view()?.showMonitorList(t,recommendInfo)
            }

            override fun onError(error: TZError) {
                view()?.showMonitorList(null,recommendInfo)
            }
        }
        monitorModel().queryMonitorList(globalQuery, callback)
    }

    /**
     * Cities always come from segment 0, even for the return calendar. For the outbound calendar
     * only arrivalDate is set, to the selected date or segment 0's date. For the return calendar
     * only departDate is set, to the selected date or segment 1's date, so this path needs two
     * segments.
     */
    override fun buildLowestPriceQuery(isForFirstRound: Boolean, selectedDepartDate: String?,
                                       globalQuery: GlobalFlightQuery): FlightIntlLowestPriceQuery {
        return FlightIntlLowestPriceQuery().apply {
            departCityCode = globalQuery.segmentList[0].departCity.cityCode
            arriveCityCode = globalQuery.segmentList[0].arriveCity.cityCode
            tripType = 1
            stayDays = 0
            if (isForFirstRound) {
                departDate = ""
                arrivalDate = selectedDepartDate ?: globalQuery.segmentList[0].departDate
            } else {
                departDate = selectedDepartDate ?: globalQuery.segmentList[1].departDate
                arrivalDate = ""
            }
        }
    }

    /**
     * Prices are resolved in order: a null query sends null to the matching view method, a
     * non-empty cache entry under genPostKey is sent directly, and otherwise the model fetches
     * them.
     */
    override fun loadLowestPrices(isForFirstRound: Boolean, loweestPriceQuery: FlightIntlLowestPriceQuery?) {
        if (loweestPriceQuery == null) {
            if (isForFirstRound) {
                view()?.showFirstLowestPrices(null)
            } else {
                view()?.showReturnLowestPrices(null)
            }
            return
        }

        val list = FlightDateHelper.getLowestPriceCache(loweestPriceQuery.genPostKey())
        if (!PubFun.isEmpty(list)) {
            if (isForFirstRound) {
                view()?.showFirstLowestPrices(list)
            } else {
                view()?.showReturnLowestPrices(list)
            }
            return
        }

        val callback = object : ZTCallbackBase<List<LowestPriceInfo>>() {
            override fun onSuccess(priceInfos: List<LowestPriceInfo>) {
                if (isForFirstRound) {
                    view()?.showFirstLowestPrices(priceInfos)
                } else {
                    view()?.showReturnLowestPrices(priceInfos)
                }
            }

            // This does nothing, so a failed fetch sends nothing to the view.
            override fun onError(error: TZError) {
            }

            override fun onFinish() {
                super.onFinish()
            }
        }
        lowestPriceModel().fetchLowestPrices(loweestPriceQuery, callback)
    }

    /**
     * Returns 0.0 when the group, its policy info or its sale price is null.
     */
    override fun getDisplayPrice(selectedGroup: GlobalFlightGroup?): Double {
        return selectedGroup?.policyInfo?.showSalePrice ?: 0.0
    }
}
