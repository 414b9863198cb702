/*
 * Takes an Animator and sets the captured view to VISIBLE, the reverse of HideViewOnStart. Without
 * a patch, the animator itself is never read.
 */
package com.zt.common.home.helper

import android.animation.Animator
import android.view.View
import hotfix.patch.dispatch.PatchDispatcher

internal class ShowViewOnStart(private val view: View) : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(animator), this)
            return
        }
        return view.setVisibility(View.VISIBLE)
    }
}
