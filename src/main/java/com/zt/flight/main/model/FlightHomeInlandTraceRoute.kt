package com.zt.flight.main.model

import com.zt.base.model.FlightAirportModel
import java.io.Serializable

/** One leg of a flight home search, as traced. */
class FlightHomeInlandTraceRoute : Serializable {
    var departCity: FlightAirportModel? = null
    var arriveCity: FlightAirportModel? = null
    var departDate: String? = null
}
