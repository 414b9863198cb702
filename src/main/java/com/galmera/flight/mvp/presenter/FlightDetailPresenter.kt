package com.galmera.flight.mvp.presenter

import com.alibaba.fastjson.JSON
import com.galmera.flight.model.Flight
import com.galmera.flight.model.FlightDetail
import com.galmera.flight.model.FlightHeadViewModel
import com.galmera.flight.model.FlightOverview
import com.galmera.flight.model.FlightQuery
import com.galmera.flight.mvp.contract.FlightDetailContract
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.base.model.flight.FlightAcquireCoupon
import com.zt.base.utils.DateUtil
import com.zt.base.utils.JsonUtil
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.model.FlightGrabCheckResponse
import ctrip.android.login.manager.LoginManager
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import com.alibaba.fastjson.JSONObject as FastJsonObject

/**
 * The domestic flight detail with the sellers' fares (FlightOtaActivity). The detail (segments and cabin products)
 * of the route token that the list gave the query, the booking data of a chosen cabin (its detail route token and
 * the chosen add-on product), the grab check, the flight monitor, the coupon and the "people looking" count come
 * from the flight services, sent as the list presenter sends the list: the query's domestic list request
 * (FlightListQueryHelper) with the route token added, through [AsyncRequestLauncher] and ZTRequest. The tree names
 * none of these services, so each goes under [FlightApiRegistry.FLIGHT_SERVICE_CODE] with the name of what it does.
 * The head card is built here from the detail.
 */
class FlightDetailPresenter(private val view: FlightDetailContract.View) : FlightDetailContract.Presenter {

    private var detailScope: NetScope? = null

    /** The coupon that waits for the sign-in (acquireCouponAfterLogin). */
    private var pendingCoupon: FlightAcquireCoupon? = null

    init {
        view.setPresenter(this)
    }

    override fun loadFlightHead(query: FlightQuery?, detail: FlightDetail?) {
        if (detail == null || detail.segments.isNullOrEmpty()) {
            view.showHeadSkeletonView()
            return
        }
        view.showFlightHeadView(buildHead(detail))
    }

    override fun queryFlightDetail(query: FlightQuery) {
        detailScope?.cancel()
        view.showSkeletonView()
        val params = requestParams(query, query.routeTokenFromFlightList)
        detailScope = AsyncRequestLauncher.launch {
            val detail = ZTRequest.build(DETAIL.code, DETAIL.name, FlightDetail::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            if (detail == null || detail.segments.isNullOrEmpty()) {
                view.showErrorView()
            } else if (detail.products.isNullOrEmpty()) {
                view.showEmptyView()
            } else {
                view.showFlightDetail(detail)
            }
        } catch {
            view.showErrorView()
        }
    }

    override fun requeryFlightDetail(query: FlightQuery) {
        queryFlightDetail(query)
    }

    override fun queryCabin(query: FlightQuery) {
        val params = requestParams(query, query.routeTokenFromFlightDetail)
        val products = JSONArray()
        query.appendProducts?.forEach { products.put(it.code) }
        params.put("appendProducts", products)
        AsyncRequestLauncher.launch {
            val cabin = ZTRequest.build(CABIN.code, CABIN.name, FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            view.dismissDialog()
            if (cabin == null) {
                view.showPriceSoldOut()
            } else {
                view.queryCabinSuccess(query, cabin)
            }
        } catch {
            view.dismissDialog()
            view.showWaringDialog(it.message ?: "", null)
        }
    }

    override fun queryViewPageUsers(query: FlightQuery) {
        val params = requestParams(query, query.routeTokenFromFlightList)
        AsyncRequestLauncher.launch {
            val reply = ZTRequest.build(VIEW_USERS.code, VIEW_USERS.name, FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .await()
            val views = reply?.getString("views")
            if (!views.isNullOrEmpty()) {
                view.showViewPageUsers(views)
            }
        } catch {
            // the count is only a hint: nothing shows when it fails
        }
    }

    /** The save-money helper's CRN page gets the query it compares prices for. */
    override fun querySaveMoneyAssistant(query: FlightQuery) {
        val props = JSONObject()
        props.put("flightQuery", JSONObject(JSON.toJSONString(query)))
        view.showSaveMoneyAssistant(props)
    }

    override fun queryFlightGrabCheck(flight: Flight) {
        val params = flightParams(flight)
        AsyncRequestLauncher.launch {
            val response = ZTRequest.build(GRAB_CHECK.code, GRAB_CHECK.name, FlightGrabCheckResponse::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            view.dealFlightGrabCheckResult(response)
        } catch {
            view.dealFlightGrabCheckResult(null)
        }
    }

    override fun createFlightMonitor(flight: Flight, grabCheckResponse: FlightGrabCheckResponse?) {
        val params = flightParams(flight)
        AsyncRequestLauncher.launch {
            val reply = ZTRequest.build(CREATE_MONITOR.code, CREATE_MONITOR.name, FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            val orderNumber = reply?.getString("orderNumber")
            if (orderNumber.isNullOrEmpty()) {
                view.showWaringDialog(reply?.getString("message") ?: "", null)
            } else {
                view.showCreateFlightMonitorSuccess(flight, orderNumber)
            }
        } catch {
            view.showWaringDialog(it.message ?: "", null)
        }
    }

    override fun cancelFlightMonitor(orderNumber: String?) {
        if (orderNumber.isNullOrEmpty()) {
            view.dealFlightMonitorCancelResult(false)
            return
        }
        val params = JSONObject().put("orderNumber", orderNumber)
        AsyncRequestLauncher.launch {
            ZTRequest.build(CANCEL_MONITOR.code, CANCEL_MONITOR.name, FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            view.dealFlightMonitorCancelResult(true)
        } catch {
            view.dealFlightMonitorCancelResult(false)
        }
    }

    /** A coupon is taken by a signed-in user; else the page signs in first and then calls acquireCouponAfterLogin. */
    override fun acquireCoupon(coupon: FlightAcquireCoupon?) {
        if (coupon == null) {
            return
        }
        if (LoginManager.safeGetUserModel() == null) {
            pendingCoupon = coupon
            view.goToLoginThenNotifyCoupon()
            return
        }
        pendingCoupon = null
        val params = JsonUtil.toJsonObject(coupon)
        AsyncRequestLauncher.launch {
            ZTRequest.build(ACQUIRE_COUPON.code, ACQUIRE_COUPON.name, FastJsonObject::class.java)
                .config(mDefaultConfig)
                .addParams(params)
                .handleHttpHeader()
                .await()
            view.onAcquireCouponSuccess()
        } catch {
            view.onAcquireCouponError()
        }
    }

    override fun acquireCouponAfterLogin() {
        pendingCoupon?.let { acquireCoupon(it) }
    }

    /** The query's list request (FlightListPresenter.buildRequest, as the list sent it) with the route token of the step, as JSON. */
    private fun requestParams(query: FlightQuery, routeToken: String?): JSONObject {
        val params = JsonUtil.toJsonObject(FlightListPresenter.buildRequest(query))
        params.put("routeToken", routeToken ?: "")
        return params
    }

    private fun flightParams(flight: Flight): JSONObject = JSONObject()
        .put("routeToken", flight.token ?: "")
        .put("departCityCode", flight.dptCode ?: "")
        .put("arriveCityCode", flight.arrCode ?: "")
        .put("departTime", flight.dptTime ?: "")

    companion object {
        private val DETAIL = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightDetail")
        private val CABIN = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightCabin")
        private val VIEW_USERS = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightViewPageUsers")
        /** The grab check and monitor creation; the one-way list (FlightListPresenter) asks them too. */
        val GRAB_CHECK = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightGrabCheck")
        val CREATE_MONITOR = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "createFlightMonitor")
        private val CANCEL_MONITOR = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "cancelFlightMonitor")
        private val ACQUIRE_COUPON = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "acquireFlightCoupon")

        /**
         * The head card of the detail: one head per segment (outbound, then return), one row per flown leg. The
         * card shows times as HH:mm, the airports with their terminals, the legs' flight numbers, a stop, the
         * operating carrier of a shared flight and the legs' detail lines (their first two).
         */
        @JvmStatic
        fun buildHead(detail: FlightDetail): FlightHeadViewModel {
            val roundTrip = detail.isRoundTrip
            val heads = ArrayList<FlightHeadViewModel.FlightHead>()
            detail.segments.forEachIndexed { index, segment ->
                val legs = segment.flights.orEmpty()
                if (legs.isEmpty()) return@forEachIndexed
                val first = legs.first()
                val last = legs.last()
                val head = FlightHeadViewModel.FlightHead()
                head.tag = if (roundTrip) (if (index == 0) "去" else "返") else null
                head.departDate = datePart(first.dptTime)
                head.departDateDesc = DateUtil.getWeek(head.departDate)
                head.fromToCityName = "${first.dptName ?: ""}-${last.arrName ?: ""}"
                head.costTime = segment.ct ?: first.costTime
                head.notes = segment.notes
                head.airline = first.airName
                head.airlineCode = first.airCode
                head.departureTime = timePart(first.dptTime)
                head.arrivalTime = timePart(last.arrTime)
                head.duration = head.costTime
                head.departureAirport = airport(first.dptAName, first.dptTrm)
                head.arrivalAirport = airport(last.arrAName, last.arrTrm)
                head.segments = legs.map { leg(it, head.departDate) }
                head.details = head.segments
                if (legs.size == 2) {
                    head.transferText = first.arrName
                }
                heads.add(head)
            }
            val model = FlightHeadViewModel()
            model.flights = heads
            return model
        }

        private fun leg(leg: FlightOverview, firstDate: String?): FlightHeadViewModel.FlightHeadDetail {
            val item = FlightHeadViewModel.FlightHeadDetail()
            item.departTime = timePart(leg.dptTime)
            item.arriveTime = timePart(leg.arrTime)
            item.departAcrossDay = acrossDay(firstDate, datePart(leg.dptTime))
            item.arriveAcrossDay = acrossDay(firstDate, datePart(leg.arrTime))
            item.departName = airport(leg.dptAName, leg.dptTrm)
            item.arriveName = airport(leg.arrAName, leg.arrTrm)
            item.flightNumber = "${leg.airName ?: ""}${leg.flightNo ?: ""}"
            item.stopText = if (leg.isStop) "经停" else null
            item.carrierFlightNumber = if (leg.isShared) "${leg.actAirName ?: ""}${leg.actFlightNo ?: ""}" else null
            item.detailInfo = leg.dtls?.getOrNull(0)
            item.detailInfo2 = leg.dtls?.getOrNull(1)
            item.startCode = leg.dptACode
            item.startTime = item.departTime
            item.endCode = leg.arrACode
            item.endTime = item.arriveTime
            item.title = item.flightNumber
            item.subtitle = leg.costTime
            item.text = "${item.departName} - ${item.arriveName}"
            item.extra = leg.punctuality
            item.iconUrl = leg.airIcon
            return item
        }

        private fun airport(name: String?, terminal: String?): String = "${name ?: ""}${terminal ?: ""}"

        /** "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm[:ss]" time; the text itself when it has no date. */
        private fun datePart(time: String?): String? =
            if (time != null && time.length >= 10 && time[4] == '-') time.substring(0, 10) else time

        private fun timePart(time: String?): String? =
            if (time != null && time.length >= 16 && time[13] == ':') time.substring(11, 16) else time

        /** "+N天" when the day is N days after the first departure day. */
        private fun acrossDay(firstDate: String?, date: String?): String? {
            if (firstDate == null || date == null || firstDate == date) return null
            val from = DateUtil.strToCalendar(firstDate) ?: return null
            val to = DateUtil.strToCalendar(date) ?: return null
            val days = DateUtil.getDates(from, to)
            return if (days > 0) "+${days}天" else null
        }
    }
}
