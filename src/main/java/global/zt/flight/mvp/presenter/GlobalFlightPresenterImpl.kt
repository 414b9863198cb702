/*
 * Turns the round list's requests into network calls and reports each outcome through the one
 * RoundListCallback it was built with. The outbound and return sides each keep a single scope,
 * which is cancelled before a new request on that side so that a stale reply is dropped. Other
 * service calls get their own scopes, and unsubscribe cancels all of them. The caller's
 * GlobalFlightQuery is changed in place: each request writes its leg number and tokens onto it
 * before sending, so one object serves the outbound, return and detail requests. goShown carries
 * across the batches of one outbound search and decides when the empty view appears.
 */
package global.zt.flight.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.flight.FlightUserCouponInfo
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.widget.datafilter.comm.DataMenu
import com.zt.base.widget.datafilter.filter.ListFilterHook
import com.zt.flight.api.FlightJsApi
import com.zt.flight.booking.FlightNavigator
import com.zt.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.remote.api.FlightApiFactory
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.global.activity.FlightDatePriceTrendActivity
import com.zt.flight.global.helper.GlobalFlightHelper
import com.zt.flight.global.mvp.presenter.AirlineNameFilter
import com.zt.flight.global.mvp.presenter.ArriveAirportFilter
import com.zt.flight.global.mvp.presenter.ChangeCityFilter
import com.zt.flight.global.mvp.presenter.CraftSizeFilter
import com.zt.flight.global.mvp.presenter.DepartAirportFilter
import com.zt.flight.global.mvp.presenter.HigherClassFilter
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.model.FuzzySearchQuery2
import com.zt.flight.model.FlightCountryRoute
import com.zt.flight.model.FlightLowestPriceQuery
import com.zt.flight.model.FlightPriceTrendResponse
import com.zt.flight.model.FlightRecommendInfo
import com.zt.flight.model.NearbyAirportQuery
import com.zt.flight.model.NearbyAirportResponse
import ctrip.android.login.manager.LoginManager
import global.zt.flight.api.FlightApi
import global.zt.flight.model.GlobalFlightDetailResponse
import global.zt.flight.model.GlobalFlightGroup
import global.zt.flight.model.GlobalFlightListResponse
import global.zt.flight.model.GlobalFlightMonitorListBean
import com.zt.flight.main.helper.FlightDateMonitor
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.PartitionSearchRate
import global.zt.flight.mvp.contract.RoundListContract
import kotlinx.coroutines.cancel
import org.json.JSONObject

/**
 * The international round list's presenter. The outbound list comes in batches from the international list service
 * (leg 1 of the query; each batch sends the last one's partition token and vi token); the return list of a chosen
 * outbound group is leg 2 of the same search (the group's route token, the search's criteria token). Booking takes the
 * detail of the chosen pair (FlightApi, as the one-way list does) to the international detail page. The watched routes
 * come from the international monitor service; price trend and monitor adding go, like the other flight services that
 * the app names only by what they do, under FlightApiRegistry's service code with their name.
 */
class GlobalFlightPresenterImpl(private val callback: RoundListContract.RoundListCallback) : RoundListContract.GlobalFlightPresenter {

    /**
     * The outbound batch in flight. It is cancelled before the next batch starts, so only the
     * newest batch can reach onGoListLoaded.
     */
    private var goScope: NetScope? = null
    /**
     * The return-list request in flight. It is cancelled when another outbound group asks for its
     * return list.
     */
    private var backScope: NetScope? = null
    /**
     * otherScope only points at the latest call; otherScopes keeps each call's scope so that
     * unsubscribe can cancel the earlier ones too.
     */
    private var otherScope: NetScope? = null
    private val otherScopes = ArrayList<NetScope>()
    /**
     * Id from FlightApi.searchFlightDetail, passed to breakCallback before the next detail request
     * and in unsubscribe.
     */
    private var detailRequestId = 0L
    /**
     * Id from FlightJsApi.getNearbyAirport, broken the same way before a new nearby request and in
     * unsubscribe.
     */
    private var nearbyRequestId = 0L
    /** The last query searched: the price trend page opens on it. */
    private var lastQuery: GlobalFlightQuery? = null
    /** Whether the current search's outbound list has shown any group yet. */
    private var goShown = false

    /**
     * Turns the query into the outbound leg and sends one batch. It writes leg 1, the vi token,
     * the partition token and the cache flag onto the caller's query, so the caller's object
     * changes too.
     */
    override fun requestFlightList(query: GlobalFlightQuery, partitionSearchRate: PartitionSearchRate?, searchViToken: String?, useCache: Boolean) {
        lastQuery = query
        // A null partition marks the first batch of a new search, so whether any group has shown
        // is judged afresh.
        if (partitionSearchRate == null) goShown = false
        query.tripSegmentNo = 1
        query.searchViToken = searchViToken ?: ""
        // Later batches pass the previous reply's partition token; the first batch sends an empty
        // string.
        query.partitionSearchToken = partitionSearchRate?.partitionSearchToken ?: ""
        // With useCache the service may answer from its cache (2); otherwise 0 is sent.
        query.cacheUsage = if (useCache) 2 else 0
        // Route and criteria tokens belong to the return leg and detail. They are cleared here
        // because requestBackFlightList and goToBooking leave them on this same query object.
        query.routeSearchToken = ""
        query.searchCriteriaToken = ""
        goScope?.cancel()
        goScope = AsyncRequestLauncher.launch {
            val result = send(query)
            // The content view is switched on for every reply, before any empty-view call that
            // follows.
            callback.showContentView(0)
            // A null reply ends the search. The empty view is shown only if no earlier batch
            // showed a group, and onGoListLoaded is not called.
            if (result == null) {
                if (!goShown) callback.showEmptyView(0)
                callback.finishProgress(0)
                callback.onAllBatchesComplete()
                return@launch
            }
            // Once a batch has groups, goShown stays true for the rest of this search, so a later
            // empty batch does not show the empty view.
            if (!result.isFlightListEmpty) goShown = true
            // A batch is the last one when its reply has no partition info or its mtimeline is 0.
            // For example, if batch 1 has groups and batch 2 is empty with mtimeline 0, no empty
            // view is shown.
            val lastBatch = result.partitionSearchRateInfo == null || result.partitionSearchRateInfo.mtimeline == 0
            if (lastBatch && !goShown) callback.showEmptyView(0)
            // On a non-null reply this path calls neither finishProgress nor onAllBatchesComplete;
            // only the null-reply and error paths do.
            callback.onGoListLoaded(result)
        } catch {
            // The error path ends progress for the outbound column but does not call
            // onAllBatchesComplete.
            callback.showContentView(0)
            callback.showErrorView(0)
            callback.finishProgress(0)
        }
    }

    /**
     * Turns the query into the return leg for the chosen outbound group and sends it as a single
     * request, with no batching or partition token.
     */
    override fun requestBackFlightList(query: GlobalFlightQuery, goGroup: GlobalFlightGroup, searchViToken: String?,
                                       searchCriteriaToken: String?, switchFlightInfo: Boolean) {
        // When switching the shown flight, the return column first goes to progress and skeleton;
        // otherwise it keeps its current view until the reply.
        if (switchFlightInfo) {
            callback.showProgress(1)
            callback.showSkeletonView(1)
        }
        query.tripSegmentNo = 2
        query.searchViToken = searchViToken ?: ""
        // Null when the group has no policyInfo; it is then sent as null, not as an empty string.
        query.routeSearchToken = goGroup.policyInfo?.routeSearchToken
        query.searchCriteriaToken = searchCriteriaToken
        // The return list never asks for a cached answer.
        query.cacheUsage = 0
        query.partitionSearchToken = ""
        backScope?.cancel()
        backScope = AsyncRequestLauncher.launch {
            val result = send(query)
            // Any reply ends progress. A null or empty reply shows the empty view; anything else
            // goes to onBackListLoaded.
            callback.finishProgress(1)
            callback.showContentView(1)
            if (result == null || result.isFlightListEmpty) {
                callback.showEmptyView(1)
            } else {
                callback.onBackListLoaded(result)
            }
        } catch {
            // Errors end progress and show the error view for the return column.
            callback.finishProgress(1)
            callback.showErrorView(1)
        }
    }

    /** Sends a batch of a leg; a search the home preloaded takes the reply it kept (the same key, none kept here). */
    private suspend fun send(query: GlobalFlightQuery): GlobalFlightListResponse? {
        // The request is built from the query's current fields, so whatever the caller just wrote
        // onto the query defines both the request and its cache key.
        val api = FlightApiFactory.GlobalListApis.api
        val params = GlobalFlightHelper.FlightQueryParamBuilder.build(query)
        val call = ZTRequest.build(api.code, api.name, GlobalFlightListResponse::class.java)
            .config {
                cacheEnable = true
                // The key comes from the API and the built params, so batches that differ in
                // partition or vi token get different keys.
                cacheKey = FlightListRequestPreloadManagerKT.buildCacheKey(api, params)
            }
            .addParams(params)
            .handleHttpHeader()
        // The reply is returned as awaited; the logged flag is true only for round-trip queries
        // (tripType 1).
        return call.await().also { FlightListRequestPreloadManagerKT.logPreloadHit(call.requestInfo, query.tripType == 1, false) }
    }

    /** Sends [params] to the flight service [name] and reads its reply as [type]; null when it fails. */
    private fun <T> call(name: String, params: JSONObject?, type: Class<T>, onReply: (T?) -> Unit) {
        // This replaces otherScope, so the previous call's scope is reachable only through
        // otherScopes.
        otherScope = AsyncRequestLauncher.launch {
            onReply(ZTRequest.build(FlightApiRegistry.FLIGHT_SERVICE_CODE, name, type).addParams(params).handleHttpHeader().await())
        } catch {
            onReply(null)
        }
        otherScope?.let { otherScopes.add(it) }
    }

    /**
     * Request body built from the first leg's cities and date, the second leg's date and the shown
     * price. Android's org.json drops a key whose value is null, so a missing code or a one-leg
     * query leaves that key out. An empty segment list throws.
     */
    private fun routeParams(query: GlobalFlightQuery, showSalePrice: Double): JSONObject {
        val go = query.segmentList[0]
        return JSONObject()
            .put("departureCityCode", go.departCity?.cityCode)
            .put("arrivalCityCode", go.arriveCity?.cityCode)
            .put("departureDate", go.departDate)
            .put("returnDate", query.segmentList.getOrNull(1)?.departDate)
            .put("price", showSalePrice)
    }

    /**
     * Only a non-null trend reaches the callback; a failed request produces no callback.
     */
    override fun requestPriceTrend(query: GlobalFlightQuery, showSalePrice: Double) {
        call("globalPriceTrend", routeParams(query, showSalePrice), FlightPriceTrendResponse::class.java) {
            if (it != null) callback.onPriceTrendLoaded(it)
        }
    }

    /**
     * The previous nearby callback is broken first, so only the newest reply reaches
     * onNearbyAirportLoaded. A null reply is dropped.
     */
    override fun requestNearbyAirport(query: GlobalFlightQuery, showSalePrice: Double, layoutInfo: FlightRecommendInfo?) {
        FlightJsApi.getInstance().breakCallback(nearbyRequestId)
        nearbyRequestId = FlightJsApi.getInstance().getNearbyAirport(NearbyAirportQuery(), object : ZTCallbackBase<NearbyAirportResponse>() {
            override fun onSuccess(output: NearbyAirportResponse?) {
                if (output != null) callback.onNearbyAirportLoaded(output, layoutInfo)
            }
        })
    }

    override fun requestMonitorList(query: GlobalFlightQuery, layoutInfo: FlightRecommendInfo?) {
        // Without a logged-in user, no request is made and the list is reported as null at once.
        if (LoginManager.safeGetUserModel() == null) {
            callback.onMonitorListLoaded(null, layoutInfo)
            return
        }
        // the watched routes as the flight home keeps them (FlightDateMonitor, the fullest of the list's loaders)
        FlightDateMonitor.getInstance().loadGlobalMonitorList(object : ZTCallbackBase<GlobalFlightMonitorListBean>() {
            // Success and error both answer with the same layoutInfo, so the callback hears once
            // either way.
            override fun onSuccess(output: GlobalFlightMonitorListBean?) {
                callback.onMonitorListLoaded(output, layoutInfo)
            }

            override fun onError(error: TZError?) {
                callback.onMonitorListLoaded(null, layoutInfo)
            }
        })
    }

    /**
     * onMonitorAdded gets the reply's orderNumber and acceptableText; both are null when the call
     * fails.
     */
    override fun addPriceMonitor(query: GlobalFlightQuery, showSalePrice: Double) {
        call(ADD_MONITOR, routeParams(query, showSalePrice), GlobalFlightMonitorListBean.Order::class.java) {
            callback.onMonitorAdded(it?.orderNumber, it?.acceptableText)
        }
    }

    override fun openMonitorDetail(activity: Activity, orderNumber: String?) {
        ActivityIntentBuilder.openMonitorDetail(activity, orderNumber)
    }

    /** The low-price search from the departure city to the card's country, on the list's days. */
    override fun openCountryRoute(activity: Activity, route: FlightCountryRoute) {
        // The departure side is a city built from the route's departure code and name.
        val depart = FlightAirportModel().apply {
            cityCode = route.departureCityCode
            cityName = route.departureCityName
        }
        // The arrival side fills cityCode and cityName with the country's code and name, and sets
        // countryName as well.
        val arrive = FlightAirportModel().apply {
            cityCode = route.arrivalCountryCode
            cityName = route.arrivalCountryName
            countryName = route.arrivalCountryName
        }
        val fuzzyQuery = FuzzySearchQuery2(depart, arrive)
        // The dates come from the last searched query. Before any requestFlightList call,
        // lastQuery is null and no dates are set.
        lastQuery?.segmentList?.let { segments ->
            fuzzyQuery.setStartDate(segments.getOrNull(0)?.departDate)
            // The end date is null when the query has no second leg.
            fuzzyQuery.setEndDate(segments.getOrNull(1)?.departDate)
        }
        fuzzyQuery.setRoundTrip(true)
        ActivityIntentBuilder.openFuzzySearch(activity, fuzzyQuery, route.fromPage)
    }

    /**
     * The page gets lastQuery, which only requestFlightList sets, so it is null if no search has
     * run.
     */
    override fun showPriceTrendPage(activity: Activity, trendResponse: FlightPriceTrendResponse?) {
        val intent = Intent(activity, FlightDatePriceTrendActivity::class.java)
        intent.putExtra("globalQuery", lastQuery)
        intent.putExtra("currentStatus", 0)
        activity.startActivity(intent)
    }

    /** The trend's title in a plain dialog. */
    override fun showPriceTrendDialog(context: Context, trendResponse: FlightPriceTrendResponse?) {
        // The dialog shows only when the context is an Activity and a trend is present; otherwise
        // nothing happens.
        if (context is Activity && trendResponse != null) BaseBusinessUtil.showInfosDialog(context, trendResponse.title)
    }

    /** The calendar's low-price query: the round trip's route and days. */
    override fun buildCalendarParam(query: GlobalFlightQuery): FlightLowestPriceQuery {
        // Built from the first leg's cities and date plus the second leg's date as the return.
        // tripType 1 matches the query's round-trip code, and isDomestic is 0.
        val go = query.segmentList[0]
        return FlightLowestPriceQuery().apply {
            departCityCode = go.departCity?.cityCode
            arriveCityCode = go.arriveCity?.cityCode
            isDomestic = 0
            isRoundTrip = true
            tripType = 1
            departDate = go.departDate
            arrivalDate = query.segmentList.getOrNull(1)?.departDate
        }
    }

    /** The return group's price is the pair's; a usable coupon comes off it (never below 0). */
    override fun calculateTotalPrice(group: GlobalFlightGroup, userCouponInfo: FlightUserCouponInfo?): Double {
        // Examples: a price of 1200 with a usable coupon of 50 gives 1150; a price of 60 with a
        // coupon of 80 gives 0. With no policyInfo the price is 0, so the total is 0.
        val price = group.policyInfo?.showSalePrice ?: 0.0
        val coupon = if (userCouponInfo != null && userCouponInfo.isUseableCoupon) userCouponInfo.couponPrice else 0.0
        return maxOf(price - coupon, 0.0)
    }

    override fun goToBooking(activity: Activity, query: GlobalFlightQuery, searchCriteriaToken: String?, searchViToken: String?,
                             userCouponInfo: FlightUserCouponInfo?, goGroup: GlobalFlightGroup?, backGroup: GlobalFlightGroup?) {
        // Without a chosen return group, booking does nothing.
        if (backGroup == null) return
        // The query becomes leg 2 with the return group's route token, and the same query object
        // is then passed to the detail page.
        query.tripSegmentNo = 2
        query.searchViToken = searchViToken ?: ""
        query.routeSearchToken = backGroup.policyInfo?.routeSearchToken
        query.searchCriteriaToken = searchCriteriaToken
        // Breaking the previous detail callback keeps a double tap from opening two detail pages.
        // The loading dialog is dismissed on both success and error.
        FlightApi.getInstance().breakCallback(detailRequestId)
        BaseBusinessUtil.showLoadingDialog(activity, "\u52a0\u8f7d\u4e2d...")
        detailRequestId = FlightApi.getInstance().searchFlightDetail(query, object : ZTCallbackBase<GlobalFlightDetailResponse>() {
            override fun onSuccess(response: GlobalFlightDetailResponse?) {
                BaseBusinessUtil.dissmissDialog(activity)
                if (response != null) {
                    FlightNavigator.openGlobalFlightDetail(activity, query, response, userCouponInfo)
                } else {
                    callback.showMessage("\u672a\u67e5\u8be2\u5230\u822a\u73ed\uff0c\u8bf7\u91cd\u8bd5")
                }
            }

            override fun onError(error: TZError?) {
                BaseBusinessUtil.dissmissDialog(activity)
                // The service's message is used when it is non-empty; otherwise the same fallback
                // text as for a null response is shown.
                callback.showMessage(error?.message?.takeIf { it.isNotEmpty() } ?: "\u672a\u67e5\u8be2\u5230\u822a\u73ed\uff0c\u8bf7\u91cd\u8bd5")
            }
        })
    }

    /**
     * The menus of the filter dialog, one per condition of [getFilterRule], with the choices the reply's groups offer
     * (each menu starts with the unlimited choice "").
     */
    override fun buildFilterDataSet(response: GlobalFlightListResponse?): List<DataMenu> {
        // A null response gives no groups, so every menu then holds only the unlimited choice.
        val groups = response?.allFlights.orEmpty()
        // Values are taken in first-seen order, with nulls, empty strings and repeats removed. For
        // example, ["A", null, "", "B", "A"] gives the items "", "A", "B".
        fun menu(type: String, title: String, values: List<String?>): DataMenu {
            val items = ArrayList<DataMenu.Item>()
            items.add(DataMenu.Item(""))
            values.filterNotNull().filter { it.isNotEmpty() }.distinct().forEach { items.add(DataMenu.Item(it)) }
            return DataMenu(type, title, items)
        }
        // The higher-class menu gets its one choice only when some group has a higher class. The
        // change-city menu flattens every group's change cities, and the craft menu reads each
        // group's first flight.
        return listOf(
            menu(TYPE_HIGHER_CLASS, "\u8231\u4f4d", if (groups.any { it.hasHigherClass() }) listOf("\u9ad8\u7aef\u8231") else emptyList()),
            menu(TYPE_DEPART_AIRPORT, "\u8d77\u98de\u673a\u573a", groups.map { it.departAirport.airportShortName }),
            menu(TYPE_ARRIVE_AIRPORT, "\u964d\u843d\u673a\u573a", groups.map { it.arriveAirport.airportShortName }),
            menu(TYPE_AIRLINE, "\u822a\u7a7a\u516c\u53f8", groups.map { it.airlineName }),
            menu(TYPE_CHANGE_CITY, "\u4e2d\u8f6c\u57ce\u5e02", groups.flatMap { g -> g.changeCityList?.map { it.cityName } ?: emptyList() }),
            menu(TYPE_CRAFT_SIZE, "\u673a\u578b", groups.map { g -> g.flightList?.firstOrNull()?.craftInfo?.craftSizeStr })
        )
    }

    /**
     * The keys are the same type constants that buildFilterDataSet gives its menus, so each menu's
     * type finds its filter here.
     */
    override fun getFilterRule(): Map<String, ListFilterHook<GlobalFlightGroup, DataMenu.Item>> = mapOf(
        TYPE_HIGHER_CLASS to HigherClassFilter(),
        TYPE_DEPART_AIRPORT to DepartAirportFilter(),
        TYPE_ARRIVE_AIRPORT to ArriveAirportFilter(),
        TYPE_AIRLINE to AirlineNameFilter(),
        TYPE_CHANGE_CITY to ChangeCityFilter(),
        TYPE_CRAFT_SIZE to CraftSizeFilter()
    )

    /**
     * Cancels both list scopes, the latest and all earlier service-call scopes, and breaks the
     * pending detail and nearby callbacks. otherScopes is emptied so a later call starts a fresh
     * list.
     */
    override fun unsubscribe() {
        goScope?.cancel()
        backScope?.cancel()
        otherScope?.cancel()
        otherScopes.forEach { it.cancel() }
        otherScopes.clear()
        FlightApi.getInstance().breakCallback(detailRequestId)
        FlightJsApi.getInstance().breakCallback(nearbyRequestId)
    }

    /**
     * The TYPE_ values are shared by buildFilterDataSet and getFilterRule; changing one side alone
     * would leave a menu without its filter.
     */
    companion object {
        const val TYPE_HIGHER_CLASS = "higherClass"
        const val TYPE_DEPART_AIRPORT = "departAirport"
        const val TYPE_ARRIVE_AIRPORT = "arriveAirport"
        const val TYPE_AIRLINE = "airline"
        const val TYPE_CHANGE_CITY = "changeCity"
        const val TYPE_CRAFT_SIZE = "craftSize"
        /** The international monitor service that adds a route's low-price watch (the monitors page sends it too). */
        const val ADD_MONITOR = "addGlobalMonitor"
    }
}
