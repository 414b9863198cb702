package com.zt.flight.main.model

import java.io.Serializable

/** Hot cities of the picker (IntlHotCityCodeList): code, name and an optional tag each. */
class FlightHotCitiesResponse : Serializable {
    var dataList: MutableList<HotCity> = arrayListOf()

    fun isEmpty(): Boolean = dataList.isEmpty()

    class HotCity : Serializable {
        var code: String? = null
        var name: String? = null
        var tag: String? = null
    }
}
