package com.zt.flight.core.pool

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypePool
import me.drakeet.multitype.TypePool

/**
 * The pools the flight home's nested lists share: one set of item binders (so a card type has one view type in
 * every inner list) and one recycled-view pool over those view types.
 */
class FlightViewPools {
    private val multiTypePool: TypePool = MultiTypePool()
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    fun getMultiTypePool(): TypePool = multiTypePool

    fun getRecycledViewPool(): RecyclerView.RecycledViewPool = recycledViewPool
}
