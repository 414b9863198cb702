/*
 * Shrinks a view's width to zero while fading it out, then hides it with GONE on the final frame.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation  constructor(val view: View, val initialWidth: Int) : Animation() {
    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            // Width and alpha fall linearly in interpolated time: with initialWidth 200 at time
            // 0.25, width is 150 and alpha 0.75.
            view.layoutParams.width = initialWidth - (initialWidth * interpolatedTime).toInt()
            view.alpha = 1 - interpolatedTime
            view.requestLayout()
        }
    }
}
