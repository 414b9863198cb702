/*
 * Builds a header bar in code from two square image buttons, one pinned to the start edge and one
 * to the end, both vertically centred. Clicks go to the listener set through
 * setHeaderClickListener, and with no listener a click does nothing. Both buttons start visible
 * but without an image until setLeftBtn or setRightBtn gives them one.
 */
package com.zt.base.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * 登录页头部：左侧按钮（返回）与右侧按钮（关闭），点击交给 [mClickListener]。
 */
class LoginHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val leftBtn: ImageView
    val rightBtn: ImageView
    private var mClickListener: IOnLoginHeaderClick? = null

    init {
        // Converts dp to pixels. At density 3.0 the button is 132 px square with 36 px padding,
        // which leaves a 60 px icon area.
        val size = (44 * resources.displayMetrics.density).toInt()
        val padding = (12 * resources.displayMetrics.density).toInt()
        leftBtn = ImageView(context)
        leftBtn.setPadding(padding, padding, padding, padding)
        // The listener is read at click time, so it may be set or replaced after construction.
        leftBtn.setOnClickListener { mClickListener?.onLeftClick() }
        addView(leftBtn, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        rightBtn = ImageView(context)
        rightBtn.setPadding(padding, padding, padding, padding)
        rightBtn.setOnClickListener { mClickListener?.onRightClick() }
        addView(rightBtn, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setHeaderClickListener(listener: IOnLoginHeaderClick?) {
        mClickListener = listener
    }

    /**
     * Setting an image also shows the button again after hideLeftBtn.
     */
    fun setLeftBtn(resId: Int) {
        leftBtn.setImageResource(resId)
        leftBtn.visibility = View.VISIBLE
    }

    fun setRightBtn(resId: Int) {
        rightBtn.setImageResource(resId)
        rightBtn.visibility = View.VISIBLE
    }

    fun hideLeftBtn() {
        leftBtn.visibility = View.GONE
    }

    fun hideRightBtn() {
        // In a FrameLayout each child is placed by its own gravity, so hiding one button does not
        // move the other.
        rightBtn.visibility = View.GONE
    }

    interface IOnLoginHeaderClick {
        fun onLeftClick()

        fun onRightClick()
    }
}
