/*
 * Shows a floating ball against the right edge of the window that switches between a folded and an
 * unfolded layout. The init block inflates the layout, applies the fold state through refreshView,
 * places the ball once it has been laid out, and wires the close, mask and touch handlers. isFold
 * is the shared state: taps on the ball, the mask or the detail area flip it and call refreshView.
 * refreshView swaps visibilities and re-pins the horizontal position after the next layout pass.
 * setData fills the texts, sets the detail link and adjusts the unfolded width. Each method,
 * property accessor, listener and posted runnable first asks PatchDispatcher for a replacement and
 * skips its own body when one is returned.
 */
package com.zt.base.smart.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zt.base.R
import com.zt.base.smart.data.SmartFloatModel
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.SYLog
import com.zt.base.utils.uri.URIUtil
import ctrip.foundation.util.DeviceUtil
import hotfix.patch.dispatch.PatchDispatcher
import kotlinx.android.synthetic.main.view_smart_float_ball.view.*

class SmartFloatBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    // Starts folded. Its patched setter passes the Boolean as a Byte, 1 for true and 0 for false.
    var isFold = true//浮球是否折叠(true: 折叠，false: 非折叠)
        get() {
            if (PatchDispatcher.getInterface("", 1) != null) {
                return PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this) as Boolean
            }

            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 2) != null) {
                PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf((if (value) 1 else 0).toByte()), this)
                return
            }

            field = value
        }
    // Notified only by the close icon; if no listener is set, that tap does nothing.
    var mOnCloseListener: OnCloseListener? = null
        get() {
            if (PatchDispatcher.getInterface("", 3) != null) {
                return PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(), this) as OnCloseListener?
            }

            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 4) != null) {
                PatchDispatcher.getInterface("", 4).accessFunc(4, arrayOf(value), this)
                return
            }

            field = value
        }

    init {
        inflate(context, R.layout.view_smart_float_ball, this)
        refreshView()
        // Posted so that the widths and height read below are measured values and not zero, as
        // they would be before the first layout.
        floatRootView.post(object : Runnable {
            override fun run() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                    return
                }

                val layoutParams = floatRootView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Sets leftMargin so the current layout ends at the right window edge: a
                    // window width of 1080 and a folded width of 200 give a leftMargin of 880.
                    // topMargin puts the bottom of the ball 144dp above the window bottom.
                    val marginRight = DeviceUtil.getWindowWidth() - if (isFold) foldLayout.width else unFoldLayout.width//右边距
                    (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginRight
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ((DeviceUtil.getWindowHeight()
                            - floatRootView.height
                            - AppViewUtil.dp2px(144)))
                    floatRootView.requestLayout()
                }
            }
        })
        ivCloseBall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(view), this)
                    return
                }

                //close ball
                mOnCloseListener?.onClose()
            }
        })
        //点击遮罩层，切换浮球展示状态，折叠、非折叠切换
        maskLayerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(view), this)
                    return
                }

                isFold = !isFold
                refreshView()
            }
        })
        //触摸监听
        setTouchListener()
    }

    private fun refreshView() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, arrayOf(), this)
            return
        }

        // INVISIBLE rather than GONE keeps both layouts measured, so their widths stay available
        // for positioning; the mask shows only in the unfolded state.
        foldLayout.visibility = if (isFold) View.VISIBLE else View.INVISIBLE
        unFoldLayout.visibility = if (isFold) View.INVISIBLE else View.VISIBLE
        maskLayerView.visibility = if (isFold) View.INVISIBLE else View.VISIBLE
        // Runs after the visibility change is laid out and re-pins the ball to the right edge
        // using the width of the layout that is now visible; the vertical position stays as it
        // was.
        floatRootView.post(object : Runnable {
            override fun run() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                    return
                }

                val layoutParams = floatRootView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginRight = DeviceUtil.getWindowWidth() - if (isFold) foldLayout.width else unFoldLayout.width//右边距
                    (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginRight
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
                    floatRootView.requestLayout()
                }
            }
        })
    }

    /**
     * 设置触摸监听
     */
    private fun setTouchListener() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, arrayOf(), this)
            return
        }

        floatRootView.setOnTouchListener(object : View.OnTouchListener {
            // Per-gesture state: org_x and org_y are the raw screen coordinates at ACTION_DOWN,
            // while x and y are the touch offset inside the view, which keeps the grab point under
            // the finger.
            private var org_x = 0f
            private var org_y = 0f
            private var x = 0f
            private var y = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    return PatchDispatcher.getInterface("", 1)
                        .accessFunc(1, arrayOf(v, event), this) as Boolean
                }

                val layoutParams = floatRootView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            x = event.x
                            y = event.y
                            org_x = event.rawX
                            org_y = event.rawY
                        }
                        // The next assignment overwrites the leftMargin computed from the finger
                        // with the right-edge value, so dragging moves the ball only vertically.
                        MotionEvent.ACTION_MOVE -> {
                            (layoutParams as ViewGroup.MarginLayoutParams).let {
                                //左切边0
                                it.leftMargin = (event.rawX - x).toInt().run {
                                    if (this < 0) 0 else this
                                }
                                //右切边
                                it.leftMargin =
                                    DeviceUtil.getWindowWidth() - if (isFold) foldLayout.width else unFoldLayout.width
                                //顶部0
                                it.topMargin = (event.rawY - DeviceUtil.getStatusBarHeight(context) - y).toInt().run {
                                    // topMargin is the finger's raw Y minus the status bar height
                                    // and the grab offset, floored at 0: a raw Y of 600, a status
                                    // bar of 60 and an offset of 40 give 500.
                                    if (this < 0) 0 else this
                                }
                                //底部切边
                                val bottomOverLap = DeviceUtil.getWindowHeight() - floatRootView.height//下边越界值
                                it.topMargin = if (it.topMargin > bottomOverLap) bottomOverLap else it.topMargin
                                floatRootView.requestLayout()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // A release less than 5dp from the down position on both axes counts
                            // as a tap and toggles the fold state; any larger movement leaves the
                            // state unchanged.
                            val moveLimitPixel = DeviceUtil.getPixelFromDip(5f)//移动值上限,大于当前值,认为是滑动浮球,小于当前值,认为是点击浮球
                            val isMoveX = Math.abs((event.rawX - org_x)) < moveLimitPixel
                            val isMoveY = Math.abs((event.rawY - org_y)) < moveLimitPixel
                            if (isMoveX && isMoveY) {
                                //点击浮球
                                isFold = !isFold
                                refreshView()
                            }
                        }

                        else -> {
                        }
                    }
                }
                // Consumes every event so the view keeps receiving the MOVE and UP events of the
                // gesture.
                return true
            }
        })

    }

    /**
     * 设置基本数据
     */
    fun setData(smartFloatModel: SmartFloatModel) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, arrayOf(smartFloatModel), this)
            return
        }

        // fTvHold gets the same text as the titles and is only measured below, to judge how wide
        // the title runs.
        tvFoldTripTitle.text = smartFloatModel.fromToDesc
        tvUnfoldTripTitle.text = smartFloatModel.fromToDesc
        fTvHold.text = smartFloatModel.fromToDesc
        tvUnfoldTripDesc.text = smartFloatModel.departTimeDesc
        goDetailLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(view), this)
                    return
                }

                isFold = !isFold
                refreshView()
                // The fold state flips and the views refresh before the jump URL is opened.
                URIUtil.openURI(context, smartFloatModel.jumpUrl)
            }
        })

        // The 50ms delay and the nested post give fTvHold time to be measured before its width is
        // read.
        fTvHold.postDelayed(object : Runnable {
            override fun run() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                    return
                }

                SYLog.d("SmartFloatBallView", "fTvHold width is " + fTvHold.measuredWidth)
                //不让文案一行还装不下
                tvUnfoldTripTitle.post(object : Runnable {
                    override fun run() {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this)
                            return
                        }

                        val minWidth = AppViewUtil.dp2px(75)//fold状态下透明文字最小要求宽度
                        // If the measured text is narrower than 75dp, the unfolded layout is
                        // narrowed from 188dp by the shortfall. At 2 px per dp, 150 - 110 = 40
                        // gives a width of 376 - 40 = 336 px. Text that is 75dp or wider leaves
                        // the width unchanged.
                        val moreWidth = minWidth - fTvHold.measuredWidth
                        if (moreWidth > 0) {
                            unFoldLayout.layoutParams.let {
                                it.width = AppViewUtil.dp2px(188) - moreWidth
                                unFoldLayout.layoutParams = it
                            }
                        }

                    }
                })
            }
        }, 50)


    }

    // Called only from the close icon's click handler; what closing does is left to the
    // implementer.
    interface OnCloseListener {
        fun onClose()
    }
}
