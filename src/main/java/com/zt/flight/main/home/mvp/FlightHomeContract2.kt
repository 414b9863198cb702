package com.zt.flight.main.home.mvp

import com.zt.base.model.FlightAirportModel
import java.util.Calendar

/**
 * The flight home's search block: the route views report city/date changes to the presenter, the presenter
 * fills the views (routes, dates, trip type) through [View].
 */
interface FlightHomeContract2 {

    interface View {
        fun preloadWithAction(actionCode: String)
        fun updateUI()
        fun updateRoute(departCity: FlightAirportModel, arr: FlightAirportModel)
        fun updateFromDate(fromDate: Calendar)
        fun updateTopSearchView()
        fun updateRouteAndDate(departCity: FlightAirportModel, arr: FlightAirportModel, fromDate: Calendar)
        fun updateRoundTrip(departCity: FlightAirportModel, arr: FlightAirportModel, fromDate: Calendar, returnDate: Calendar)
        fun updateMultiRoute(departCity0: FlightAirportModel, arr0: FlightAirportModel, dateIndex0: Calendar,
                             departCity1: FlightAirportModel, arriveCity1: FlightAirportModel?, dateIndex1: Calendar)
    }

    interface Presenter {
        fun initRouteData()
        fun initSearchData()
        /** the one-way/round-trip route's cities changed */
        fun onCityChanged()
        /** a multi-trip leg's cities changed */
        fun onRouteChanged()
        fun onReturnDateChanged(calendar: Calendar)
        /** a date came back from the date picker */
        fun onDatePicked()
        /** a multi-trip leg's date changed */
        fun onDateChanged()
        /** a user action on the search block (preload code such as "pre_select_station") */
        fun handleAction(actionCode: String)
        fun switchToOneWay(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar)
        fun switchToRoundTrip(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar)
        fun switchToMultiRoute(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar)
    }
}
