package com.zt.flight.main.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.c1

internal suspend fun FlightMultiDatePickFragment.selectDayPrices(scope: CoroutineScope, datePrice: List<*>?) {
    if (datePrice != null) {
        val data = scope.async(c1.e()) { loadSelectedDayPrices() }
        lowestPrices.clear()
        lowestPrices.putAll(data.await())
        with(multiTypeAdapter) { notifyDataSetChanged() }
    }
}
