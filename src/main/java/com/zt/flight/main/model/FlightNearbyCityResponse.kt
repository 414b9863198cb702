package com.zt.flight.main.model

import java.io.Serializable

/** The city a position lies in and the cities near it. */
class FlightNearbyCityResponse : Serializable {
    var locationCityName: String? = null
    var locationCityCode: String? = null
    var isInternational: Boolean = false
    var nearbyCityInfos: List<FlightNearbyCity>? = null
}
