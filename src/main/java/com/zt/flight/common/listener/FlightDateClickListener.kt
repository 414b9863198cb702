package com.zt.flight.common.listener

import com.zt.flight.global.model.FlightDatePriceModel
import java.util.Date

/** A date cell of the round-trip price calendar was tapped; the listener also tells the dates picked so far. */
interface FlightDateClickListener {
    fun onDateClick(position: Int, item: FlightDatePriceModel)

    fun getDepartureDate(): Date

    fun getReturnDate(): Date
}
