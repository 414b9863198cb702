/*
 * Builds the collapse animation for a tab view as one ValueAnimator running from 0 to the helper's
 * height delta. CollapseHeightUpdater turns its values into a shrinking height. The view's height
 * is saved in the shared IntRef before the animator runs.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import hotfix.patch.dispatch.PatchDispatcher
import kotlin.jvm.internal.Ref

internal class CollapseAnimCreator(val helper: HomeSwitchAnimHelper, val tabViewOriginHeight: Ref.IntRef) : Function1<View, List<ValueAnimator>> {
    override fun invoke(view: View): List<ValueAnimator> {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            @Suppress("UNCHECKED_CAST")
            return PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(view), this) as List<ValueAnimator>
        }
        val hideSmartTabAnim = ValueAnimator.ofFloat(0f, helper.getHeightDelta().toFloat())
        // Lasts forty time units, so a time unit of 10 gives 400.
        hideSmartTabAnim.setDuration((helper.getTimeUnit() * 40).toLong())
        // Saved once before any frame, so every frame subtracts from the same starting height and
        // not from the previous frame's result.
        tabViewOriginHeight.element = view.height
        val smartParamsHide = view.getLayoutParams()
        hideSmartTabAnim.addUpdateListener(CollapseHeightUpdater(smartParamsHide, this, view))
        return listOf(hideSmartTabAnim)

    }
}
