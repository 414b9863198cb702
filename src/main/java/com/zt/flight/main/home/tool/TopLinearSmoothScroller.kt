/*
 * A smooth scroller that aligns the target view's top with the list's start. The snap preference
 * forces start alignment, and topOffset is added to the computed distance so the view stops that
 * many pixels lower.
 */
package com.zt.flight.main.home.tool

import android.content.Context
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller

class TopLinearSmoothScroller(context: Context, val topOffset: Int = 0) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        //-1 对应 SNAP_TO_START
        return -1
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        //将偏移量传递进去，让最终被滚到的到view的top与top的距离为一定的值
        return super.calculateDyToMakeVisible(view, snapPreference) + topOffset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 50 ms per inch of travel; at 480 dpi that is about 0.104 ms per pixel.
        return 50F / displayMetrics.densityDpi
    }
}
