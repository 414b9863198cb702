/*
 * Grows a view's width from zero to a given measured width while fading it in.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation constructor(private val view: View, val initialWidth: Int) : Animation() {
    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Width rises linearly, e.g. 200 at time 0.5 gives 100. On the last frame it becomes
        // WRAP_CONTENT so the view then sizes to its content.
        view.layoutParams.width = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (initialWidth * interpolatedTime).toInt()
        view.alpha = interpolatedTime
        view.requestLayout()
    }

}
