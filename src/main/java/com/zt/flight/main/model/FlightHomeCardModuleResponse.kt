package com.zt.flight.main.model

import java.io.Serializable

class FlightHomeCardModuleResponse : Serializable {
    /**
     * "title of <b>special price</b> areas"
     */
    var spaTitle: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * list of <b>special price</b> areas
     */
    var specialPriceAreas: List<FlightSpecialArea>? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * title of <b>travel assistants</b>
     */
    var tasTitle: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * list of <b>travel assistants</b>
     */
    var travelAssistants: List<FlightTravelArea>? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * list of <b>travel sub assistants</b>
     */
    var travelSubAssistants: List<FlightTravelSubArea>? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * title of <b>"fly guide desc"</b>
     */
    var fgdTitle: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * link of <b>"fly guide desc"</b>
     */
    var fgdUrl: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * list of <b>"fly guide"</b>
     */
    var flyGuides: List<FlightFlyGuide>? = null
        get() = field
        set(value) {
            field = value
        }
}
