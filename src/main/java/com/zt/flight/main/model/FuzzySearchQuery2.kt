package com.zt.flight.main.model

import com.zt.base.model.FlightAirportModel
import java.io.Serializable

/** A search from the flight home to an area rather than a city (the low-price search page): route and dates. */
class FuzzySearchQuery2(val departCity: FlightAirportModel?, val arriveCity: FlightAirportModel?) : Serializable {
    private var startDate: String? = null
    private var endDate: String? = null
    private var roundTrip = false

    fun setStartDate(startDate: String?) {
        this.startDate = startDate
    }

    fun getStartDate() = startDate

    fun setEndDate(endDate: String?) {
        this.endDate = endDate
    }

    fun getEndDate() = endDate

    fun setRoundTrip(roundTrip: Boolean) {
        this.roundTrip = roundTrip
    }

    fun isRoundTrip() = roundTrip
}
