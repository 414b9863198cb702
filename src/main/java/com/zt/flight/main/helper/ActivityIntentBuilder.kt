package com.zt.flight.main.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galmera.flight.model.FlightQuery
import com.zt.base.crn.util.CRNUtil
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.model.FlightAirportModel
import com.zt.base.result.ActivityResultManager
import com.zt.base.result.ResultListener
import com.zt.base.utils.uri.URIUtil
import com.zt.flight.booking.FlightNavigator
import com.zt.flight.main.activity.FlightMonitorListActivity
import com.zt.flight.main.activity.FlightStationSelectActivity
import com.zt.flight.main.model.FlightMonitor
import com.zt.flight.main.model.FuzzySearchQuery2
import global.zt.flight.model.GlobalFlightQuery
import java.io.Serializable

/**
 * The Kotlin flight screens' navigator: builds the intent of a screen with its extras and starts it, handing the
 * screen's result to a [ResultListener] (through [ActivityResultManager]) so the caller needs no onActivityResult.
 * The named openers start the flight screens with the extras those screens read (as [FlightNavigator] does).
 */
object ActivityIntentBuilder {

    private const val REQUEST_CODE_LIST = 4117

    @JvmStatic
    fun with(context: Context?): Builder = Builder(context)

    class Builder(private val context: Context?) {
        private val intent = Intent()

        fun target(cls: Class<*>): Builder {
            if (context != null) intent.setClass(context, cls)
            return this
        }

        fun put(key: String, value: Any?): Builder = putExtra(key, value)

        fun putExtra(key: String, value: Any?): Builder {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
            return this
        }

        fun build(): Intent = intent

        fun start() {
            val c = context ?: return
            if (c !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            c.startActivity(intent)
        }

        fun start(listener: ResultListener?) = startForResult(listener)

        /** Starts the screen; with an activity and a listener, the screen's result goes to the listener. */
        fun startForResult(listener: ResultListener?) {
            val c = context
            if (c is Activity && listener != null) {
                ActivityResultManager.startForResult(c, intent, listener)
            } else {
                start()
            }
        }
    }

    /** Opens an address (a banner's or slogan's link) and records the click under its trace code. */
    @JvmStatic
    fun start(context: Context?, url: String?, traceCode: String?) {
        if (!url.isNullOrEmpty()) URIUtil.openURI(context, url)
        if (!traceCode.isNullOrEmpty()) ZTUBTLogUtil.logTrace(traceCode)
    }

    /**
     * The station picker for the depart (isFrom) or arrive field; it returns "fromStation" and "toStation".
     */
    @JvmStatic
    fun openCityPick(activity: Activity?, departCity: FlightAirportModel?, arriveCity: FlightAirportModel?, isFrom: Boolean,
                     needFuzzyStationType: Int, listener: ResultListener?) {
        with(activity).target(FlightStationSelectActivity::class.java)
            .putExtra("fromStation", departCity)
            .putExtra("toStation", arriveCity)
            .putExtra("isChooseFromStation", isFrom)
            .putExtra("needFuzzyStationType", needFuzzyStationType)
            .startForResult(listener)
    }

    /** The domestic list of the query (round-trip or single-trip list); its result goes to the listener. */
    @JvmStatic
    fun openInlandList(activity: Activity?, query: FlightQuery, listener: ResultListener?) {
        if (activity == null) return
        val intent = FlightNavigator.flightListIntent(activity, query)
        if (listener != null) ActivityResultManager.startForResult(activity, intent, listener) else activity.startActivity(intent)
    }

    @JvmStatic
    fun openFlightList(activity: Activity?, query: FlightQuery) {
        if (activity != null) FlightNavigator.openFlightList(activity, query, REQUEST_CODE_LIST)
    }

    @JvmStatic
    fun startFlightListActivity(activity: Activity?, query: FlightQuery) = openFlightList(activity, query)

    /** The international list of the query. */
    @JvmStatic
    fun openFlightList(activity: Activity?, globalQuery: GlobalFlightQuery) {
        if (activity != null) FlightNavigator.openGlobalFlightList(activity, globalQuery)
    }

    @JvmStatic
    fun startGlobalFlightListActivity(activity: Activity?, globalQuery: GlobalFlightQuery) = openFlightList(activity, globalQuery)

    // the Java international round list (global.zt.flight), named by class: it comes into the build with flightglobal
    private const val GLOBAL_ROUND_LIST = "global.zt.flight.activity.GlobalFlightRoundListActivity"

    /** The international list of the query (the round list for a round trip); its result goes to the listener. */
    @JvmStatic
    fun openGlobalList(activity: Activity?, globalQuery: GlobalFlightQuery, listener: ResultListener?, isRoundTrip: Boolean) {
        if (activity == null) return
        val intent = if (isRoundTrip) Intent().setClassName(activity, GLOBAL_ROUND_LIST)
        else Intent(activity, global.zt.flight.activity.GlobalFlightListActivity::class.java)
        intent.putExtra("globalQuery", globalQuery)
        if (listener != null) ActivityResultManager.startForResult(activity, intent, listener) else activity.startActivity(intent)
    }

    /** The low-price search page (as the feed's special-fare cards open it, with the same data) for a route to an area. */
    @JvmStatic
    fun openFuzzySearch(context: Context?, query: FuzzySearchQuery2, fromPage: String?) {
        if (context == null) return
        val depart = query.departCity
        val arrive = query.arriveCity
        val data = com.alibaba.fastjson.JSONObject()
        data["departureCityName"] = depart?.cityName
        data["departureCityCode"] = depart?.cityCode
        data["departureInternational"] = if (depart?.isGlobalCity == true) 1 else 0
        data["arrivalCityName"] = arrive?.cityName
        data["arrivalCityCode"] = arrive?.cityCode
        data["arrivalInternational"] = if (arrive?.isGlobalCity == true) 1 else 0
        data["isRoundTrip"] = query.isRoundTrip()
        data["fromPage"] = fromPage
        CRNUtil.switchCRNPageWithData(context, FUZZY_SEARCH_PAGE, data)
    }

    private const val FUZZY_SEARCH_PAGE =
        "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1&initialPage=barginSearch"

    /** The flight monitors page (route "/flight/flightMonitorList"); [showBack] as the monitors tab reads it. */
    @JvmStatic
    fun openMonitorList(activity: Activity?, showBack: Boolean) {
        with(activity).target(FlightMonitorListActivity::class.java).put(FlightMonitorListActivity.EXTRA_SHOW_BACK, showBack).start()
    }

    /** A watched route's detail: the monitors page at the order [orderNumber]. */
    @JvmStatic
    fun openMonitorDetail(context: Context?, orderNumber: String?) {
        with(context).target(FlightMonitorListActivity::class.java).put(FlightMonitorListActivity.EXTRA_ORDER_NUMBER, orderNumber).start()
    }

    /** The monitors page, which creates the watch of [monitor]'s route (a route not watched yet) and lists it. */
    @JvmStatic
    fun openMonitorDetail(activity: Activity?, monitor: FlightMonitor) {
        with(activity).target(FlightMonitorListActivity::class.java).put(FlightMonitorListActivity.EXTRA_MONITOR, monitor).start()
    }

    /** Pay for an unpaid domestic order: its order detail, which offers the payment (the home card knows only the number). */
    @JvmStatic
    fun startPay(context: Context?, orderNumber: String?, isOnlyFinish: Boolean, fromPage: String?, fromHome: Boolean) {
        if (context is Activity) FlightNavigator.openOrderDetailFrom(context, orderNumber, isOnlyFinish, fromPage ?: "")
    }

    /** Pay for an unpaid international order: its order detail (finishToWhere as the global order detail reads it). */
    @JvmStatic
    fun startIntlPay(context: Context?, orderNumber: String?, fromHome: Boolean, finishToWhere: Int) {
        if (context != null) FlightNavigator.openGlobalOrderDetailTo(context, orderNumber, finishToWhere)
    }
}
