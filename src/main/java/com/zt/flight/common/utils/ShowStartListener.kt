package com.zt.flight.common.utils

import android.animation.Animator
import android.view.View
import com.zt.base.utils.SYLog
import hotfix.patch.redirect.PatchDispatcher

/**
 * Animator listener whose only work is logging the view's x position when the animation starts.
 * Its end, cancel and repeat callbacks only perform the PatchDispatcher check. showView attaches
 * it alongside ShowEndListener.
 */
class ShowStartListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (PatchDispatcher.get("", 4) != null) {
            PatchDispatcher.get("", 4).dispatch(4, arrayOf<Any>(animation), this)
            return
        }
        // x includes translationX, so for a left or right show this reports the starting offset,
        // for example left minus the width for LEFT.
        SYLog.d("search_tab_anim", "showView onAnimationStart view.x:" + view.x)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchDispatcher.get("", 2) != null) {
            PatchDispatcher.get("", 2).dispatch(2, arrayOf<Any>(animation), this)
            return
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchDispatcher.get("", 3) != null) {
            PatchDispatcher.get("", 3).dispatch(3, arrayOf<Any>(animation), this)
            return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchDispatcher.get("", 1) != null) {
            PatchDispatcher.get("", 1).dispatch(1, arrayOf<Any>(animation), this)
            return
        }
    }
}
