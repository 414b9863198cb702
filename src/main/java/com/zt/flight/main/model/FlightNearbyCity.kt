package com.zt.flight.main.model

import com.zt.base.model.StationModel

/** A city row of the picker's nearby section: the located city itself or one near it (with its distance). */
class FlightNearbyCity : StationModel() {
    var cityName: String? = null
    var cityCode: String? = null
    var isInternational: Boolean = false
    var countryID: Int = 1
    var isCurrentCity: Boolean = false
    var isNearbyCity: Boolean = false
    var distance: String? = null

    override fun getUId(): String? = cityCode

    override fun getUTitle(): String? = cityName

    override fun getLocationType(): Int = 0
}
