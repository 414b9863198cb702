package com.zt.flight.common.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import hotfix.patch.redirect.PatchDispatcher

/**
 * Grows a view's layout width from 0 toward targetWidth while its alpha rises from 0 to 1,
 * requesting a layout each frame. expandToWidth starts it after making the view visible.
 */
class ExpandAnimation(private val view: View, private val targetWidth: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (PatchDispatcher.get("", 1) != null) {
            PatchDispatcher.get("", 1).dispatch(1, arrayOf<Any>(interpolatedTime, t), this)
            return
        }
        // On the final frame the width becomes WRAP_CONTENT instead of targetWidth, so the resting
        // size comes from the view's content. Before that, for example, targetWidth 300 at time
        // 0.5 gives 150.
        val newWidth = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (targetWidth * interpolatedTime).toInt()
        }
        view.layoutParams.width = newWidth
        view.alpha = interpolatedTime
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        if (PatchDispatcher.get("", 2) != null) {
            return PatchDispatcher.get("", 2).dispatch(2, arrayOf<Any>(), this) as Boolean
        }
        return true
    }
}
