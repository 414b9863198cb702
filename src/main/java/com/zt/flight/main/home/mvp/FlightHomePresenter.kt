package com.zt.flight.main.home.mvp

import com.zt.base.config.ZTConfig
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.utils.DateUtil
import java.util.Calendar

/**
 * The flight home search block's presenter: restores the last route and dates, keeps the dates the user picks,
 * and fills the view when the trip type changes (the same rules as the Java flight home: depart date = the saved
 * one if not past, else tomorrow; return date = the saved one if after the depart date, else two days after it,
 * at most the last bookable day).
 */
class FlightHomePresenter(private val view: FlightHomeContract2.View) : FlightHomeContract2.Presenter {

    override fun initRouteData() {
        val depart = savedCity(KEY_DEPART) ?: savedCity(KEY_GLOBAL_DEPART)
        val arrive = savedCity(KEY_ARRIVE) ?: savedCity(KEY_GLOBAL_ARRIVE)
        if (depart != null && arrive != null) {
            view.updateRoute(depart, arrive)
        }
    }

    override fun initSearchData() {
        view.updateFromDate(departCalendar())
    }

    override fun onCityChanged() {
        view.updateUI()
    }

    override fun onRouteChanged() {
        view.updateTopSearchView()
    }

    override fun onReturnDateChanged(calendar: Calendar) {
        SharedPreferencesHelper.setLong(KEY_RETURN_TIME, calendar.timeInMillis)
        view.updateTopSearchView()
    }

    override fun onDatePicked() {
        view.updateTopSearchView()
    }

    override fun onDateChanged() {
        view.updateTopSearchView()
    }

    override fun handleAction(actionCode: String) {
        view.preloadWithAction(actionCode)
    }

    override fun switchToOneWay(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        view.updateRouteAndDate(departCity, arriveCity, fromDate)
        view.updateUI()
    }

    override fun switchToRoundTrip(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        view.updateRoundTrip(departCity, arriveCity, fromDate, returnCalendar(fromDate, SharedPreferencesHelper.getLong(KEY_RETURN_TIME, 0)))
        view.updateUI()
    }

    override fun switchToMultiRoute(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        // the second leg starts where the first ends; its arrival and date are the ones last chosen for it
        val arriveCity1 = savedCity(KEY_MULTI_ARRIVE_1)
        val date1 = returnCalendar(fromDate, SharedPreferencesHelper.getLong(KEY_MULTI_DATE_1, 0))
        view.updateMultiRoute(departCity, arriveCity, fromDate, arriveCity, arriveCity1, date1)
        view.updateUI()
    }

    private fun savedCity(key: String): FlightAirportModel? = SharedPreferencesHelper.getObject(key) as? FlightAirportModel

    /** The saved depart date when it is not past, else tomorrow. */
    private fun departCalendar(): Calendar {
        val today = DateUtil.getCurrentCalendar()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        val calendar = DateUtil.getCurrentCalendar()
        val saved = SharedPreferencesHelper.getLong(KEY_DEPART_TIME, 0)
        if (saved >= today.timeInMillis) {
            calendar.timeInMillis = saved
        } else {
            calendar.add(Calendar.DATE, 1)
        }
        return calendar
    }

    /** The saved later date when it is after [fromDate], else two days after it; never past the last bookable day. */
    private fun returnCalendar(fromDate: Calendar, saved: Long): Calendar {
        val maxCalendar = DateUtil.getCurrentCalendar()
        maxCalendar.add(Calendar.DATE, ZTConfig.getInt("flight_period", 90) - 1)
        val calendar = fromDate.clone() as Calendar
        if (saved > fromDate.timeInMillis) {
            calendar.timeInMillis = saved
        } else {
            calendar.add(Calendar.DATE, 2)
        }
        if (calendar.timeInMillis > maxCalendar.timeInMillis) {
            calendar.timeInMillis = maxCalendar.timeInMillis
        }
        return calendar
    }

    companion object {
        // the keys the route views save under (FlightHomeCityPickView.saveRouteSP, FlightHomeSingleRouteView,
        // FlightHomeMultiRouteView) and the Java flight home's return date key
        private const val KEY_DEPART = "lastSearchFlightStationDepart"
        private const val KEY_ARRIVE = "lastSearchFlightStationArrive"
        private const val KEY_GLOBAL_DEPART = "lastSearchFlightGlobalDepart"
        private const val KEY_GLOBAL_ARRIVE = "lastSearchFlightGlobalArrive"
        private const val KEY_MULTI_ARRIVE_1 = "flight_multi_route_arrive_city_1"
        private const val KEY_MULTI_DATE_1 = "flight_multi_date_1"
        private const val KEY_DEPART_TIME = "flightSelectTime"
        private const val KEY_RETURN_TIME = "flightReturnSelectTime"
    }
}
