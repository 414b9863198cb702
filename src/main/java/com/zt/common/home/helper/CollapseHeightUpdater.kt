/*
 * Applies each collapse frame by setting the view's height to its saved starting height minus the
 * animated value, then writing the params back.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import hotfix.patch.dispatch.PatchDispatcher

internal class CollapseHeightUpdater(private val params: ViewGroup.LayoutParams, private val creator: CollapseAnimCreator, private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator?) {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(value), this)
            return
        }
        // The value is truncated by toInt, so a start of 120 and a value of 30.7 give 120 - 30 =
        // 90.
        params.height = creator.tabViewOriginHeight.element - (value!!.animatedValue as Float).toInt()
        // Reassigning layoutParams makes the view lay out again with the new height.
        view.layoutParams = params

    }
}
