/*
 * A staggered grid layout manager that adds no behaviour of its own: smoothScrollToPosition only
 * forwards to StaggeredGridLayoutManager, so scrolling works exactly as in the base class.
 */
package com.zt.flight.main.home.tool

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class FlightHomeLayoutManager @JvmOverloads constructor(@IntRange(from = 1) spanCount: Int, @RecyclerView.Orientation orientation: Int)
    : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)
    }

}
