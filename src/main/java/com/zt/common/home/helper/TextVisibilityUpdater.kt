/*
 * Animator listener that makes a text view visible once the animated value goes above 0.1. This
 * happens only if the view is not already visible and its text is not empty.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import com.zt.base.widget.ZTTextView
import hotfix.patch.dispatch.PatchDispatcher

internal class TextVisibilityUpdater(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(animation), this)
            return
        }
        // Values of 0.05 and 0.1 change nothing, and 0.11 runs the check. Once the view is
        // visible, later frames skip the text lookup.
        if ((animation!!.animatedValue as Float).toDouble() > 0.1 && view.getVisibility() != View.VISIBLE)
        {
            // The view must be a ZTTextView, or this cast throws.
            val tv = (view as ZTTextView).text
            // Null or empty text keeps the view as it is, so the check runs again on later frames.
            if (tv != null && tv.length != 0) view.setVisibility(View.VISIBLE)
        }
    }
}
