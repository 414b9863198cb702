/*
 * Shrinks a view's layout width from originalWidth to zero while its alpha falls to 0, then sets
 * the view to GONE on the final frame. collapseToWidth starts it with its endWidth as
 * originalWidth.
 */
package com.zt.flight.common.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import hotfix.patch.redirect.PatchDispatcher

class CollapseWidthAnimation(private val view: View, private val originalWidth: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (PatchDispatcher.get("", 1) != null) {
            PatchDispatcher.get("", 1).dispatch(1, arrayOf<Any>(interpolatedTime, t), this)
            return
        }
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            val layoutParams = view.layoutParams
            // For example, originalWidth 180 at time 0.5 gives 180 - 90 = 90; the toInt truncation
            // can leave the width a pixel above the exact value.
            val newWidth = originalWidth - (originalWidth * interpolatedTime).toInt()
            layoutParams.width = newWidth
            view.alpha = 1 - interpolatedTime
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        if (PatchDispatcher.get("", 2) != null) {
            return PatchDispatcher.get("", 2).dispatch(2, arrayOf<Any>(), this) as Boolean
        }
        return true
    }
}
