/*
 * Makes a smooth scroll centre the target item in the list, at a speed the caller sets.
 */
package com.zt.flight.inland.uc.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scroll brings the item to the middle of the list, at
 * [millisecondsPerInch] (larger is slower).
 */
class CenterLayoutManager(context: Context, private val millisecondsPerInch: Float) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Returns the box's middle minus the view's middle and ignores snapPreference. E.g. a box
         * of 0–1000 and a view of 100–300 give 500 - 200 = 300.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

        /**
         * Milliseconds per pixel, e.g. 100 ms per inch at 400 dpi gives 0.25.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            millisecondsPerInch / displayMetrics.densityDpi
    }
}
