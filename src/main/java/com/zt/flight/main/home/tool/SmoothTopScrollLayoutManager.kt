/*
 * A grid layout manager whose smooth scroll uses TopLinearSmoothScroller, so the target item
 * settles with its top topOffset pixels below the list's start; each call builds a fresh scroller.
 */
package com.zt.flight.main.home.tool

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothTopScrollLayoutManager(context: Context, spanCount: Int, val topOffset: Int = 0) : GridLayoutManager(context, spanCount) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = TopLinearSmoothScroller(recyclerView.context, topOffset)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
