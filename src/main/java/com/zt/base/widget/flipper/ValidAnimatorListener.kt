/*
 * Listens to value-animator frames and, when the animated value equals endPos, has the runnable
 * post its next step after its flipper's mDisplayDelay.
 */
package com.zt.base.widget.flipper

import android.animation.ValueAnimator

import hotfix.patch.dispatch.PatchDispatcher

internal class ValidAnimatorListener internal constructor(private val runnable: FlexViewFlipper.MyRunnable, private val endPos: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(animator), this)
            return
        }

        // Only a frame whose value exactly equals endPos schedules the next step.
        if (endPos == animator.animatedValue){
            runnable.postNext(runnable.flipper.mDisplayDelay)
        }
    }

}
