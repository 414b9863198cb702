package com.zt.flight.main.model

import java.io.Serializable

/**
 * One special-price card of the flight home (from the home card module answer): title, text, button, picture,
 * the link it opens, its deal type ("monitor", "specialTicket", ...) and its colour style ("violet", "orange", ...).
 */
class FlightSpecialArea : Serializable {
    var name: String? = null
    var desc: String? = null
    var button: String? = null
    var imageUrl: String? = null
    var jumpUrl: String? = null
    var dealsType: String? = null
    var style: String? = null
}
