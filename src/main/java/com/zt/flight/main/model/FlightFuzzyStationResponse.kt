package com.zt.flight.main.model

import com.zt.base.model.StationModel
import java.io.Serializable

/**
 * The picker's destination table (GetDestinationShowTable): tabs of themed destinations; shown as one row,
 * indexed under [firstLetter].
 */
class FlightFuzzyStationResponse : Serializable {
    var isGlobal: Boolean = false
    var firstLetter: String = ""
    var resultList: MutableList<DestinationTab> = arrayListOf()

    class DestinationTab : Serializable {
        var title: String = ""
        var multiDestinationInfoList: List<DestinationInfo>? = null
    }

    /** A destination of a tab; its code tells it apart, and it is not a city row (locationType 1). */
    class DestinationInfo : StationModel() {
        var title: String = ""
        var code: String? = null
        var imgUrl: String? = null
        var cityName: String? = null
        var countryID: Int = 1

        override fun getUId(): String? = code

        override fun getUTitle(): String? = title

        override fun getLocationType(): Int = 1
    }
}
