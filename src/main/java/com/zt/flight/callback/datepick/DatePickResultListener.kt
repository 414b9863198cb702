package com.zt.flight.callback.datepick

import java.util.Date

/**
 * Host of the multi-date picker fragment (FlightMultiDataPickActivity, FlightDatePriceTrendActivity): told the
 * picked depart date and, for a round trip, the return date.
 */
interface DatePickResultListener {
    fun onDatePickResult(startDate: Date?, backDate: Date?, isStudent: Boolean, from: String?)
}
