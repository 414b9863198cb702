package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.model.FlightAirportModel

/**
 * The flight home's top search bar, shown once the search block scrolled away: the route and the date(s) of the
 * search block; a tap scrolls back to it.
 */
class FlightHomeTopSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val routeText = TextView(context)
    private val dateText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(routeText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(dateText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** [returnDate] empty for a one-way (or multi-trip) search. */
    fun setData(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?, departDate: String?, returnDate: String?) {
        routeText.text = "${departCity?.cityName.orEmpty()} - ${arriveCity?.cityName.orEmpty()}"
        dateText.text = if (returnDate.isNullOrEmpty()) departDate.orEmpty() else "${departDate.orEmpty()} - $returnDate"
    }
}
