package com.zt.flight.main.model

import java.io.Serializable

/** A weekday picked in the home feed's date filter: [weekInteger] 1 (Monday) .. 7 (Sunday), [title] as shown. */
class FlightDateFuzzySearchWeek(var weekInteger: Int = 0, var title: String? = null) : Serializable
