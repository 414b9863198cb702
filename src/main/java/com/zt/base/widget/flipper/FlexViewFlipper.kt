package com.zt.base.widget.flipper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A vertical flipper: its children show one at a time; every [mDisplayDelay] ms the shown child slides up
 * out of view while the next one slides in from below. When the slide reaches its end position,
 * [ValidAnimatorListener] schedules the next flip.
 */
class FlexViewFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** How long each child stays in view before the next flip, in ms. */
    var mDisplayDelay: Long = 3000L

    /** Length of one slide, in ms. */
    var mFlipDuration: Long = 500L

    private var displayedChild = 0
    private val runnable = MyRunnable(this)
    private var slideAnimator: ValueAnimator? = null

    fun startFlipping() {
        stopFlipping()
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == displayedChild) View.VISIBLE else View.INVISIBLE
            getChildAt(i).translationY = 0f
        }
        if (childCount > 1) runnable.postNext(mDisplayDelay)
    }

    fun stopFlipping() {
        removeCallbacks(runnable)
        slideAnimator?.cancel()
        slideAnimator = null
    }

    override fun onDetachedFromWindow() {
        stopFlipping()
        super.onDetachedFromWindow()
    }

    class MyRunnable(val flipper: FlexViewFlipper) : Runnable {

        fun postNext(delay: Long) {
            flipper.removeCallbacks(this)
            flipper.postDelayed(this, delay)
        }

        override fun run() {
            if (flipper.childCount < 2) return
            val out = flipper.getChildAt(flipper.displayedChild)
            flipper.displayedChild = (flipper.displayedChild + 1) % flipper.childCount
            val into = flipper.getChildAt(flipper.displayedChild)
            val height = flipper.height.toFloat()
            into.translationY = height
            into.visibility = View.VISIBLE
            val animator = ValueAnimator.ofFloat(height, 0f)
            animator.duration = flipper.mFlipDuration
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                into.translationY = value
                out.translationY = value - height
                if (value == 0f) out.visibility = View.INVISIBLE
            }
            animator.addUpdateListener(ValidAnimatorListener(this, 0f))
            flipper.slideAnimator = animator
            animator.start()
        }
    }
}
