/*
 * Provides a base for popups that drop in from the top: a subclass supplies a content view, which
 * is placed inside a content frame that sits over a background frame from a fixed layout. The
 * isShowing flag is flipped by show and hide before any animation starts. The shared animation
 * listener reads that flag to reveal the frames when an animation starts or to hide them when it
 * ends. Touches on the background outside the content call hide, and repeated show or hide calls
 * in the same state do nothing.
 */
package com.zt.flight.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.zt.base.utils.AppViewUtil
import com.zt.flight.R

/**
 * Subclasses implement initContentView, which is called from this constructor, so it runs before
 * the subclass's own property initializers.
 */
abstract class TopSheetPopupView constructor(
        context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var isShowing: Boolean = false
    protected lateinit var mRootView: View
    protected lateinit var mLayoutBackground: FrameLayout
    protected lateinit var mLayoutContent: FrameLayout

    /**
     * This is loaded lazily, so the listener it reads has been assigned by the time show or hide
     * first needs it. fillAfter keeps the last frame after the animation ends.
     */
    private val animOut: Animation by lazy {
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_top_out)
        animation.fillAfter = true
        animation.setAnimationListener(animationListener)
        animation
    }

    private val animIn: Animation by lazy {
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_top_in)
        animation.fillAfter = true
        animation.setAnimationListener(animationListener)
        animation
    }

    /**
     * Order matters here: setupBackgroundTouch uses mLayoutBackground and mLayoutContent, which
     * only initViews assigns.
     */
    init {
        initViews()
        initData()
        setupBackgroundTouch()
    }

    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // hide clears isShowing before starting animOut, so a finished out animation hides all
            // three views. An in animation that ends while still showing changes nothing.
            if (!isShowing) {
                mLayoutContent.visibility = View.GONE
                mLayoutBackground.visibility = View.GONE
                mRootView.visibility = View.GONE
            }
        }

        override fun onAnimationStart(animation: Animation) {
            if (isShowing) {
                mLayoutContent.visibility = View.VISIBLE
                mLayoutBackground.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackgroundTouch() {
        // A touch outside the content area dismisses the popup
        mLayoutBackground.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Raw screen coordinates are checked against mLayoutContent. Returning true
                // consumes every background touch, including touches inside the content bounds.
                if (!AppViewUtil.constansPoint(mLayoutContent, event.rawX.toInt(), event.rawY.toInt())) {
                    hide()
                }
                return true
            }
        })
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_top_sheet_popup_view, null)
        addView(view)
        mLayoutBackground = findViewById(R.id.layoutBackground)
        mLayoutContent = findViewById(R.id.layoutContent)
        mRootView = initContentView()
        // The content starts hidden, and show makes it visible again.
        mRootView.visibility = View.GONE
        mLayoutContent.addView(mRootView)
    }

    abstract fun initContentView(): View

    fun hide() {
        this.hide(true)
    }

    fun show() {
        this.show(true)
    }

    fun hide(needAnim: Boolean) {
        if (isShowing) {
            isShowing = false
            if (needAnim) {
                mLayoutContent.startAnimation(animOut)
                // This only fades the background to alpha 0. Its visibility becomes GONE in
                // onAnimationEnd, and show fades it back to alpha 1.
                mLayoutBackground.animate().alpha(0f).setDuration(300).start()
            } else {
                mLayoutContent.visibility = View.GONE
                mLayoutBackground.visibility = View.GONE
                mRootView.visibility = View.GONE
            }
        }
    }

    fun show(needAnim: Boolean) {
        // isShowing is set before startAnimation so that onAnimationStart sees true and makes the
        // content and background frames visible.
        if (!isShowing) {
            isShowing = true
            mRootView.visibility = View.VISIBLE
            if (needAnim) {
                mLayoutContent.startAnimation(animIn)
                mLayoutBackground.animate().alpha(1f).setDuration(300).start()
            } else {
                mLayoutContent.visibility = View.VISIBLE
                mLayoutBackground.visibility = View.VISIBLE
            }
        }
    }

    private fun initData() {

    }
}
