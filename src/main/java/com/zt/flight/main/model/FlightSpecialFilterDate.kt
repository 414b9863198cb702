package com.zt.flight.main.model

import java.io.Serializable

/**
 * A travel period picked in the home feed's date filter (sent as the special-fare request's departure dates):
 * from [beginDate] to [endDate] ("yyyy-MM-dd", both included); [title] is what the filter shows for it.
 */
class FlightSpecialFilterDate(var beginDate: String? = null, var endDate: String? = null, var title: String? = null) : Serializable
