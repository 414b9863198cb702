/*
 * Holds one day's price in a price trend, with flags for the lowest and the selected day. It also
 * turns its date into display strings through DateUtil.
 */
package com.zt.flight.global.model

import com.zt.base.utils.DateUtil
import java.util.Date

data class FlightPriceTrend @JvmOverloads constructor(
    var date: Date,
    var price: Double = 0.toDouble(),
    var isLowestPrice: Boolean = false,
    var isSelected: Boolean = false
) {

    /**
     * Each string is formatted once, on first read, from the date held at that moment. Later
     * changes to date do not refresh it.
     */
    private val dateStrLazy: String by lazy {
        DateUtil.DateToStr(date, "")
    }

    private val monthDayStrLazy: String by lazy {
        DateUtil.DateToStr(date, "")
    }

    private val weekStrLazy: String by lazy {
        DateUtil.DateToStr(date, "")
    }


    val dateStr: String
        get() = dateStrLazy

    val monthDayStr: String
        get() = monthDayStrLazy

    val weekStr: String
        get() = weekStrLazy

    /**
     * Passes the cached dateStr, not date itself, to DateUtil along with the day offset.
     */
    fun addDay(dayCount: Int): String {
        return DateUtil.addDay(dayCount, dateStr)
    }

    fun dateKeyStr(): String {
        return DateUtil.formatDate(dateStr, "")
    }
}
