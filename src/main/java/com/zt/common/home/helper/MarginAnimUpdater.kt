/*
 * Sets equal left and right margins on a RelativeLayout on each animation frame. The margin is the
 * helper's margin ratio times the animated value, truncated to an integer.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import hotfix.patch.dispatch.PatchDispatcher

/**
 * 首页切换动画，按动画进度更新左右边距
 */
internal class MarginAnimUpdater(private val params: RelativeLayout.LayoutParams,
                                 private val layout: RelativeLayout,
                                 private val animator: ValueAnimator,
                                 private val helper: HomeSwitchAnimHelper) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator?)
    {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null)
        {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(animation), this)
            return
        }
        // A ratio of 20 and a value of 0.55 give 11.0, so both side margins become 11. Top and
        // bottom are always reset to 0.
        val v = helper.getMarginRatio() * (animation!!.animatedValue as Float)
        val margin = v.toInt()
        params.setMargins(margin, 0, margin, 0)
        // Reassigning layoutParams makes the layout apply the new margins.
        layout.layoutParams = params
    }
}
