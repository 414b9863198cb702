/*
 * Applies each expand frame by adding the animated value to the saved start height, writing it to
 * the view's params and then laying out the helper's tab view again.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import hotfix.patch.dispatch.PatchDispatcher

internal class ExpandHeightUpdater(private val params: ViewGroup.LayoutParams, private val creator: ExpandAnimCreator, private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator?) {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(value), this)
            return
        }
        // The value is truncated, so a start of 40 and a value of 59.9 give 40 + 59 = 99.
        val newH = creator.tabViewSmartOriginHeight.element + (value!!.animatedValue as Float).toInt()
        params.height = newH
        view.layoutParams = params
        // The tab view is also laid out again on every frame, not only the view whose params
        // changed.
        creator.helper.getTabView().requestLayout()

    }
}
