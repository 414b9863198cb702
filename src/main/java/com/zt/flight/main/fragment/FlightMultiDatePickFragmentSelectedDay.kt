/*
 * Reloads the date picker's lowest-price map from a raw price list: the list is converted on the
 * IO dispatcher, then the map is replaced and the adapter is redrawn.
 */
package com.zt.flight.main.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.zt.base.model.LowestPriceInfo
import kotlinx.coroutines.Dispatchers

internal suspend fun FlightMultiDatePickFragment.selectDayPrices(scope: CoroutineScope, datePrice: List<*>?) {
    // A null list leaves the current prices on screen, and elements that are not LowestPriceInfo
    // are dropped before conversion.
    if (datePrice != null) {
        val data = scope.async(Dispatchers.IO) {
            FlightMultiDatePickFragmentSelectedDayData(this@selectDayPrices, datePrice.filterIsInstance<LowestPriceInfo>())()
        }
        getLowestPrices().clear()
        getLowestPrices().putAll(data.await())
        with(getMultiTypeAdapter()) { notifyDataSetChanged() }
    }
}
