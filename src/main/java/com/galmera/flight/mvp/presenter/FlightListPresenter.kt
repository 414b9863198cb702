package com.galmera.flight.mvp.presenter

import com.galmera.flight.comparator.FlightFareComparator
import com.galmera.flight.comparator.FlightPriceComparator
import com.galmera.flight.model.Flight
import com.galmera.flight.model.FlightListResponseV2
import com.galmera.flight.model.FlightQuery
import com.galmera.flight.mvp.contract.FlightRoundListContract
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.base.utils.JsonUtil
import com.zt.base.helper.ZTABHelper
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.helper.FlightListQueryHelper
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.inland.model.FlightListRequest
import com.zt.flight.util.request.FlightRequestHelper
import kotlinx.coroutines.cancel

/**
 * One leg of the domestic round-trip list. A query without an outbound flight loads the outbound
 * list; the return query (the page's copy carrying the chosen outbound flight) loads the return list.
 * The list comes from the domestic list service of [FlightApiRegistry] (the [FlightListRequest] that
 * FlightListQueryHelper builds of the query, two segments for a round trip), read as [FlightListResponseV2]. The loaded flights go
 * through the page's filter (filterData), which hands the filtered ones back to [showFlights].
 */
class FlightListPresenter(
    private val view: FlightRoundListContract.View2,
    private val page: FlightRoundListContract.FlightRoundListContractView
) : FlightRoundListContract.Presenter {

    private var query: FlightQuery? = null
    private var scope: NetScope? = null

    /** All flights of the last load, before filtering. */
    private val originFlights = ArrayList<Flight>()

    /** The filtered flights last handed to [showFlights], in the order they came. */
    private val filteredFlights = ArrayList<Flight>()

    private var sortByPrice = false
    private var sortAscending = true
    private var sorted = false

    init {
        view.setPresenter(this)
    }

    private val isFrom: Boolean
        get() = query?.fromFlight == null

    fun getOriginFlights(): List<Flight> = originFlights

    fun loadFlights(query: FlightQuery) {
        this.query = query
        scope?.cancel()
        view.showSkeletonView()
        val request = buildRequest(query)
        val api = if (FlightRequestHelper.isSingleTrip(request)) FlightApiRegistry.singleTripListApi()
        else FlightApiRegistry.roundTripListApi()
        val from = isFrom
        scope = AsyncRequestLauncher.launch {
            val response = ZTRequest.build(api.code, api.name, FlightListResponseV2::class.java)
                .config(mDefaultConfig)
                .addParams(JsonUtil.toJsonObject(request))
                .handleHttpHeader()
                .await()
            view.cancelSkeletonView()
            originFlights.clear()
            response?.allFlights?.let { originFlights.addAll(it) }
            if (originFlights.isEmpty()) {
                view.showLoadDataEmpty()
            }
            page.filterData(originFlights, from)
        } catch {
            view.cancelSkeletonView()
            view.showLoadDataError()
            if (from) {
                page.showLoadDataError()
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
            view.showLoadDataEmpty()
            if (!isFrom) {
                page.setBottomViewInvisible()
            }
            return
        }
        view.showLoadDataSuccess(shown, shown.minByOrNull { it.apr })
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
        view.showSkeletonView()
        if (!isFrom) {
            page.setBottomViewInvisible()
        }
    }

    fun release() {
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
            page.loadRoundData(q, flight)
        } else {
            page.refreshBottomView(flight)
        }
    }

    /** The home's list request of the query (FlightListQueryHelper), with the query's extension. */
    private fun buildRequest(query: FlightQuery): FlightListRequest {
        val request = FlightListQueryHelper.getFlightListRequest(ZTABHelper.isFlightFlightHotelVersion(), query)
        val extension = ArrayList<FlightListRequest.Extension>()
        query.extension?.forEach { extension.add(FlightListRequest.Extension(it.key, it.value)) }
        // The return list is the one of the chosen outbound flight.
        query.fromFlight?.let { extension.add(FlightListRequest.Extension("routeToken", it.token)) }
        request.extension = extension
        return request
    }
}
