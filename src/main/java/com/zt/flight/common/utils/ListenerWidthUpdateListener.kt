package com.zt.flight.common.utils

import android.animation.ValueAnimator
import android.view.View
import hotfix.patch.redirect.PatchDispatcher

/**
 * Writes each Int value of a ValueAnimator into the view's layout width and requests a layout.
 * animateWidthWithListener uses it.
 */
internal class ListenerWidthUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchDispatcher.get("", 1) != null) {
            PatchDispatcher.get("", 1).dispatch(1, arrayOf<Any>(animation), this)
            return
        }
        // The cast needs an Int animator such as ValueAnimator.ofInt; a Float animator would throw
        // here.
        val value = animation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.width = value
        view.requestLayout()
    }
}
