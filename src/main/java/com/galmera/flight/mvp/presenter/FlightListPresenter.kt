package com.galmera.flight.mvp.presenter

import com.galmera.flight.comparator.FlightFareComparator
import com.galmera.flight.comparator.FlightPriceComparator
import com.galmera.flight.model.Flight
import com.galmera.flight.model.FlightListResponseV2
import com.galmera.flight.model.FlightQuery
import com.galmera.flight.mvp.contract.FlightRoundListContract
import com.galmera.flight.contract.FlightListContract
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.config.ZTHttpConfig
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.base.utils.JsonUtil
import com.zt.base.helper.ZTABHelper
import com.zt.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.helper.FlightListQueryHelper
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.inland.model.FlightListRequest
import com.zt.flight.util.request.FlightRequestHelper
import kotlinx.coroutines.cancel
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zt.flight.booking.FlightNavigator
import com.zt.flight.model.FlightLowestPriceQuery
import com.zt.flight.model.FlightPriceTrendResponse
import com.zt.flight.model.NearbyAirportResponse
import com.zt.flight.model.NearbyAirportQuery
import com.zt.flight.model.FlightGrabCheckResponse
import com.zt.flight.api.FlightJsApi
import com.zt.base.business.ZTCallbackBase
import org.json.JSONObject
import com.alibaba.fastjson.JSONObject as FastJsonObject

/**
 * One leg of the domestic round-trip list. A query without an outbound flight loads the outbound
 * list; the return query (the page's copy carrying the chosen outbound flight) loads the return list.
 * The list comes from the domestic list service of [FlightApiRegistry] (the [FlightListRequest] that
 * FlightListQueryHelper builds of the query, two segments for a round trip), read as [FlightListResponseV2]. The loaded flights go
 * through the page's filter (filterData), which hands the filtered ones back to [showFlights].
 */
class FlightListPresenter private constructor(
    private val view: FlightRoundListContract.View2?,
    private val page: FlightRoundListContract.FlightRoundListContractView?,
    private val listView: FlightListContract.IView?
) : FlightRoundListContract.Presenter, FlightListContract.IPresenter {

    /** A leg of the round-trip list. */
    constructor(view: FlightRoundListContract.View2, page: FlightRoundListContract.FlightRoundListContractView) :
            this(view, page, null)

    /** The one-way list (FlightListFragment_B); the page hands the presenter to the list itself. */
    constructor(listView: FlightListContract.IView) : this(null, null, listView)

    private var query: FlightQuery? = null
    private var scope: NetScope? = null
    private var nearbyRequestId = 0L

    /** The route's last grab check (its reminder text goes into the grab's success dialog). */
    private var grabCheck: FlightGrabCheckResponse? = null

    /** All flights of the last load, before filtering. */
    private val originFlights = ArrayList<Flight>()

    /** The filtered flights last handed to [showFlights], in the order they came. */
    private val filteredFlights = ArrayList<Flight>()

    private var sortByPrice = false
    private var sortAscending = true
    private var sorted = false

    init {
        view?.setPresenter(this)
    }

    private val isFrom: Boolean
        get() = query?.fromFlight == null

    fun getOriginFlights(): List<Flight> = originFlights

    fun loadFlights(query: FlightQuery) {
        this.query = query
        scope?.cancel()
        view?.showSkeletonView()
        val request = buildRequest(query)
        val api = if (FlightRequestHelper.isSingleTrip(request)) FlightApiRegistry.singleTripListApi()
        else FlightApiRegistry.roundTripListApi()
        val from = isFrom
        scope = AsyncRequestLauncher.launch {
            val call = ZTRequest.build(api.code, api.name, FlightListResponseV2::class.java)
                .config(mDefaultConfig)
                .config(preloadedReply(api, request))
                .addParams(JsonUtil.toJsonObject(request))
                .handleHttpHeader()
            val response = call.await()
            FlightListRequestPreloadManagerKT.logPreloadHit(call.requestInfo, query.isRoundTrip, false)
            view?.cancelSkeletonView()
            originFlights.clear()
            response?.allFlights?.let { originFlights.addAll(it) }
            if (originFlights.isEmpty()) {
                view?.showLoadDataEmpty()
            }
            page?.filterData(originFlights, from)
        } catch {
            view?.cancelSkeletonView()
            view?.showLoadDataError()
            if (from) {
                page?.showLoadDataError()
            }
        }
    }

    /** Shows the filtered flights in the chosen order; row 0 becomes the selection. */
    fun showFlights(flights: List<Flight>?) {
        if (filteredFlights !== flights) {
            filteredFlights.clear()
            flights?.let { filteredFlights.addAll(it) }
        }
        val shown = ArrayList(filteredFlights)
        if (sorted) {
            if (sortByPrice) {
                shown.sortWith(FlightFareComparator().apply { setAscending(sortAscending) })
            } else {
                shown.sortWith(FlightPriceComparator().apply { setAscending(sortAscending) })
            }
        }
        if (shown.isEmpty()) {
            view?.showLoadDataEmpty()
            if (!isFrom) {
                page?.setBottomViewInvisible()
            }
            return
        }
        view?.showLoadDataSuccess(shown, shown.minByOrNull { it.apr })
        onFlightSelected(shown[0])
    }

    /** From the leg's sort bar: by price (else by departure time), ascending or not. */
    fun applySort(byPrice: Boolean, ascending: Boolean) {
        sorted = true
        sortByPrice = byPrice
        sortAscending = ascending
        if (filteredFlights.isNotEmpty()) {
            showFlights(filteredFlights)
        }
    }

    fun clearData() {
        scope?.cancel()
        originFlights.clear()
        filteredFlights.clear()
        view?.showSkeletonView()
        if (!isFrom) {
            page?.setBottomViewInvisible()
        }
    }

    override fun release() {
        scope?.cancel()
        scope = null
    }

    override fun reload() {
        query?.let { loadFlights(it) }
    }

    /** An outbound pick loads the return list; a return pick fills the booking bar. */
    override fun onFlightSelected(flight: Flight) {
        val q = query ?: return
        if (isFrom) {
            page?.loadRoundData(q, flight)
        } else {
            page?.refreshBottomView(flight)
        }
    }

    // ---- the one-way list (FlightListFragment_B) ----

    /** The one-way list of the query from the same domestic list service; an empty list is "empty". */
    override fun loadFlightList(query: FlightQuery, isSummary: Boolean) {
        this.query = query
        scope?.cancel()
        val request = buildRequest(query)
        val api = FlightApiRegistry.singleTripListApi()
        scope = AsyncRequestLauncher.launch {
            val call = ZTRequest.build(api.code, api.name, FlightListResponseV2::class.java)
                .config(mDefaultConfig)
                .config(preloadedReply(api, request))
                .addParams(JsonUtil.toJsonObject(request))
                .handleHttpHeader()
            val response = call.await()
            FlightListRequestPreloadManagerKT.logPreloadHit(call.requestInfo, false, isSummary)
            if (response == null || response.isFlightListEmpty) {
                listView?.showLoadDataEmpty()
            } else {
                listView?.showLoadDataSuccess(response)
            }
        } catch {
            listView?.showLoadDataError()
        }
    }

    // The round-trip offers, promotions, price info, price trend, traffic suggestions and nearby
    // recommendations come from services that the app does not name: the list shows without them.

    /**
     * The nearby airports' routes, when the reply offers them (nearbyAirport.enabled): the script rule
     * that the international lists ask as well (FlightJsApi.getNearbyAirport).
     */
    override fun loadListRecommends(query: FlightQuery, rs: FlightListResponseV2?) {
        if (rs?.nearbyAirport?.enabled != true) {
            return
        }
        FlightJsApi.getInstance().breakCallback(nearbyRequestId)
        nearbyRequestId = FlightJsApi.getInstance().getNearbyAirport(NearbyAirportQuery(), object : ZTCallbackBase<NearbyAirportResponse>() {
            override fun onSuccess(output: NearbyAirportResponse?) {
                if (output != null) listView?.showNearbyRoute(output)
            }
        })
    }

    override fun loadSummaryRecommends(query: FlightQuery, rs: FlightListResponseV2?) {}

    override fun loadPriceInfo(query: FlightQuery, lowPrice: Double) {}

    override fun loadLowPriceInfo(query: FlightQuery, lowPrice: Double) {}

    /**
     * The grab check of the route, from the service the detail page asks (FlightDetailPresenter.GRAB_CHECK):
     * a route not watched yet (no monitor order) gets the grab offer row.
     */
    override fun loadQueryExtras(query: FlightQuery) {
        val params = routeParams(query)
        AsyncRequestLauncher.launch {
            val response = ZTRequest.build(FlightDetailPresenter.GRAB_CHECK.code, FlightDetailPresenter.GRAB_CHECK.name,
                FlightGrabCheckResponse::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            grabCheck = response
            if (response != null && response.orderNumber.isNullOrEmpty()) {
                listView?.showGrabCheckRecommend(response)
            }
        } catch {
            // no offer row when the check fails
        }
    }

    override fun loadNearbyRouteExtras(query: FlightQuery, rs: NearbyAirportResponse?, lowPrice: Double) {}

    override fun loadNearbyRecommendation(query: FlightQuery, rs: FlightListResponseV2?) {}

    /** Far down the list without a pick: offer a grab of the route (the hint shows once per app run). */
    override fun onListScrolled() {
        listView?.showGrabRecommendToastView()
    }

    /** The route's day prices (the lowest-price calendar), opened from the list fragment. */
    override fun openNewPriceTrend(fragment: Fragment, response: FlightPriceTrendResponse?) {
        val q = query ?: return
        FlightNavigator.openLowestPriceDatePickFromFragment(fragment, q.departDate, "",
            FlightLowestPriceQuery(q.departCityCode, q.arriveCityCode), PRICE_TREND_REQUEST)
    }

    override fun openPriceTrend(context: Context, response: FlightPriceTrendResponse?) {
        val q = query ?: return
        val activity = context as? Activity ?: return
        FlightNavigator.openLowestPriceDatePick(activity, q.departDate,
            FlightLowestPriceQuery(q.departCityCode, q.arriveCityCode), PRICE_TREND_REQUEST)
    }

    /**
     * A grab (low price watch) of the route, created by the monitor service the detail page uses
     * (FlightDetailPresenter.CREATE_MONITOR): on success the offer row goes and the success dialog shows.
     */
    override fun createGrab(context: Context) {
        val q = query ?: return
        val params = routeParams(q)
        AsyncRequestLauncher.launch {
            val reply = ZTRequest.build(FlightDetailPresenter.CREATE_MONITOR.code, FlightDetailPresenter.CREATE_MONITOR.name,
                FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            if (reply?.getString("orderNumber").isNullOrEmpty()) {
                // a failure shows the reply's message; no reply (or none in it) shows no empty toast
                reply?.getString("message")?.takeIf { it.isNotEmpty() }?.let { listView?.showToastMessage(it) }
            } else {
                listView?.removeGrabCheckRecommend()
                listView?.showCreateGrabSuccessDialog(grabCheck ?: FlightGrabCheckResponse())
            }
        } catch {
            it.message?.takeIf { m -> m.isNotEmpty() }?.let { m -> listView?.showToastMessage(m) }
        }
    }

    /** The list already dropped the row; no service is told. */
    override fun closeGrabCheckRecommend() {}

    /** The list's route as the grab services take it (FlightDetailPresenter's flight params without a flight). */
    private fun routeParams(query: FlightQuery): JSONObject = JSONObject()
        .put("departCityCode", query.departCityCode ?: "")
        .put("arriveCityCode", query.arriveCityCode ?: "")
        .put("departTime", query.departDate ?: "")

    /**
     * The list takes the reply the home's preload kept for the same request (FlightListRequestPreloadManagerKT: the
     * same key, with the cache on when cacheUsage is 0); it keeps none of its own (no expiry).
     */
    private fun preloadedReply(api: Api, request: FlightListRequest): ZTHttpConfig.() -> Unit = {
        cacheEnable = request.cacheUsage == 0
        cacheKey = FlightListRequestPreloadManagerKT.buildCacheKey(api, request)
    }

    companion object {
        /** The home's list request of the query (FlightListQueryHelper); the detail page sends it too. */
        @JvmStatic
        fun buildRequest(query: FlightQuery): FlightListRequest {
            val request = FlightListQueryHelper.getFlightListRequest(ZTABHelper.isFlightFlightHotelVersion(), query)
            // The return list is the one of the chosen outbound flight.
            query.fromFlight?.let { request.extension = request.extension.orEmpty() + FlightListRequest.Extension("routeToken", it.token) }
            return request
        }

        /** Request code of the price calendar opened from the one-way list. */
        const val PRICE_TREND_REQUEST = 4101
    }
}
