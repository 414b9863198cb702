/*
 * Builds the expand animation as one ValueAnimator from 0 to the helper's height delta. It runs
 * forty time units after a twenty-unit delay. ExpandHeightUpdater adds its values to the start
 * height saved in the shared IntRef.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import hotfix.patch.dispatch.PatchDispatcher
import kotlin.jvm.internal.Ref

internal class ExpandAnimCreator(val helper: HomeSwitchAnimHelper, val tabViewSmartOriginHeight: Ref.IntRef) : Function1<View, List<ValueAnimator>> {
    override fun invoke(view: View): List<ValueAnimator> {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            @Suppress("UNCHECKED_CAST")
            return PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(view), this) as List<ValueAnimator>
        }
        val showSmartTabAnim = ValueAnimator.ofFloat(0f, helper.getHeightDelta().toFloat())
        showSmartTabAnim.setDuration((helper.getTimeUnit() * 40).toLong())
        // With a time unit of 10, growth starts after 200 and lasts 400.
        showSmartTabAnim.setStartDelay((helper.getTimeUnit() * 20).toLong())
        val smartParams = view.getLayoutParams()
        // The collapse path saves the measured height, but this takes the height from the layout
        // params.
        tabViewSmartOriginHeight.element = smartParams.height
        showSmartTabAnim.addUpdateListener(ExpandHeightUpdater(smartParams, this, view))
        return listOf(showSmartTabAnim)
    }
}
