package com.zt.flight.util.request

import com.zt.flight.inland.model.FlightListRequest

/** Reading of the domestic list request. */
object FlightRequestHelper {

    /** One segment is a one-way search; a second segment is the return leg of a round trip. */
    @JvmStatic
    fun isSingleTrip(request: FlightListRequest): Boolean = (request.segments?.size ?: 0) <= 1
}
