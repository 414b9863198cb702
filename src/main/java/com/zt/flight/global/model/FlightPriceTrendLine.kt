/*
 * Holds one price trend line: month labels, price text, start and end positions, and a height.
 */
package com.zt.flight.global.model

data class FlightPriceTrendLine @JvmOverloads constructor(
    var fullMonth: String,
    var month: String,
    var price: String = "",
    var startPosition: Int = 0,
    var endPosition: Int = 0,
    var height: Float = 0.toFloat()
)
