package com.zt.flight.main.model

import java.io.Serializable

/** A notice of the flight lists: the line shown in the list ([listTitle], may hold HTML) and the full title and text. */
class FlightNoticeInfo : Serializable {
    var title: String? = null
    var content: String? = null
    var listTitle: String? = null
}
