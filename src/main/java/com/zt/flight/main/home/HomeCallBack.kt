package com.zt.flight.main.home

import com.zt.base.model.FlightAirportModel

/**
 * What the flight home's blocks tell the home fragment: the search's route/dates changed (for the top search bar),
 * the trip type changed, the unpaid order's pay time ran out.
 */
open class HomeCallBack {

    open fun onSearchDataChanged(departCity: FlightAirportModel, arriveCity: FlightAirportModel, departDate: String, returnDate: String) {
    }

    open fun onTripTypeChanged(isOneWay: Boolean) {
    }

    open fun clearToPayOrder() {
    }
}
