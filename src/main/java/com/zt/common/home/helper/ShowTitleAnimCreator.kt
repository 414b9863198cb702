/*
 * Builds the title fade-in. It finds the tab title view inside the given view and uses AnimRequest
 * to fade its alpha from 0 to 1 over forty time units. A delay of 200 is set, and ShowTabOnStart
 * reveals the tab view at start.
 */
package com.zt.common.home.helper

import android.animation.ValueAnimator
import android.view.View
import com.zt.base.utils.animation.AnimRequest
import com.zt.common.R
import hotfix.patch.dispatch.PatchDispatcher

internal class ShowTitleAnimCreator(val helper: HomeSwitchAnimHelper) : Function1<View, List<ValueAnimator>> {
    override fun invoke(view: View): List<ValueAnimator> {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            @Suppress("UNCHECKED_CAST")
            return PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(view), this) as List<ValueAnimator>
        }
        // findViewById returns null when the given view has no tv_tab_title descendant.
        val tv = view.findViewById<View>(R.id.tv_tab_title)
        // The delay stays at 200 whatever the time unit, while the duration scales with it, so a
        // unit of 10 gives a 400 fade.
        return AnimRequest.target(tv).alpha(40 * helper.getTimeUnit(), 0f, 1f).delay(200L).doOnStart(ShowTabOnStart(this)).build()

    }
}
