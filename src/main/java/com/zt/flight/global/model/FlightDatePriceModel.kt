package com.zt.flight.global.model

import com.zt.base.utils.DateUtil
import java.util.Date

/**
 * One day of the round list's date strip: the day, its label, the lowest price shown under it and
 * whether it is the picked day.
 */
data class FlightDatePriceModel(
    var date: Date,
    var dateStr: String,
    var selected: Boolean = false
) {
    /** The label shown for the day. */
    var showDateStr: String = dateStr

    /** The lowest price shown under the day, empty while unknown. */
    var showPriceStr: String = ""

    /** The day as yyyy-MM-dd. */
    val dateFullStr: String
        get() = DateUtil.DateToStr(date, "yyyy-MM-dd")
}
