/*
 * A mail notice card, filled from a HomeMailMsgModel, that the user can drag upward to dismiss and
 * tap to click. Finger moves raise scrollY, and on release a Scroller animates the content either
 * fully up or back to zero, depending on whether the drag ratio reached thresholdRatio.
 * computeScroll drives that animation, and once it ends after a release it asks the ActionListener
 * to dismiss. show() wraps the view in a top-gravity ZTPopupWindow and installs a DismissListener
 * bound to that window. Every method shown first asks PatchDispatcher for a redirect and, if one
 * exists, delegates to it and skips its own body.
 */
package com.zt.common.home.letter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Scroller
import com.zt.base.popupwindow.ZTPopupWindow
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.SYLog
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.letter.model.HomeMailMsgModel
import hotfix.patch.dispatch.PatchDispatcher
import kotlin.math.abs

class GlobalMailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout (context, attrs, defStyleAttr) {

    companion object {
        const val TAG = ""
    }

    /**
     * Minimum total finger travel, measured from the down point, before a move starts scrolling
     * the content.
     */
    private val touchSlop: Int
    private var downY = 0
    private var lastY: Int = 0

    /**
     * Set on ACTION_UP and cleared on ACTION_DOWN, so a finished scroll only triggers the dismiss
     * check after the finger has lifted.
     */
    private var released = false
    private var thresholdPx = 0f
    private var thresholdRatio = 0.55f
    private var scrollDuration = 500
    private var dismissDuration = 3000L

    private val gestureDetector: GestureDetector
    private var clickListener: View.OnClickListener? = null
    private val scroller: Scroller
    private var actionListener: ActionListener? = null

    interface ActionListener : PopupWindow.OnDismissListener {
        fun onRatioChanged(ratio: Float)
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_global_mail, this)
        val viewConfig = ViewConfiguration.get(context)
        this.touchSlop = viewConfig.scaledTouchSlop
        this.gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent?): Boolean {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    return PatchDispatcher.getRedirect("", 1)!!.dispatch(1, arrayOf<Any?>(e), this) as Boolean
                }
                // consume the down event so the rest of the gesture is delivered
                return true
            }

            // Taps reach the stored clickListener here, because onTouchEvent hands every event to
            // this detector rather than to the default click handling.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (PatchDispatcher.getRedirect("", 2) != null) {
                    return PatchDispatcher.getRedirect("", 2)!!.dispatch(2, arrayOf<Any?>(e), this) as Boolean
                }
                SYLog.d(TAG, "")
                clickListener?.let { it.onClick(this@GlobalMailView) }
                return true
            }

        })
        this.scroller = Scroller(context)
    }

    /**
     * Fraction of the view height scrolled upward, kept between 0 and 1: with measuredHeight 200,
     * a scrollY of 120 gives 0.6 and a scrollY of 300 is capped to 1. With measuredHeight 0 the
     * division gives NaN, so any threshold comparison is false.
     */
    private val curRatio: Float
        get() {
            if (PatchDispatcher.getRedirect("", 12) != null) {
                return PatchDispatcher.getRedirect("", 12)!!.dispatch(12, arrayOf(), this) as Float
            }
            if (scrollY < 0) {
                return 0f
            }
            val yScroll: Int = if (abs(scrollY) > measuredHeight) measuredHeight else abs(scrollY)
            return (yScroll * 1f / measuredHeight)
        }

    private fun dismissIfReached() {
        if (PatchDispatcher.getRedirect("", 10) != null){
            PatchDispatcher.getRedirect("", 10)!!.dispatch(10, arrayOf(), this)
            return
        }
        if (isPastThreshold()) {
            SYLog.d(TAG, "")
            actionListener?.onDismiss()
        }
    }

    private fun isPastThreshold(): Boolean {
        if (PatchDispatcher.getRedirect("", 11) != null){
            return PatchDispatcher.getRedirect("", 11)!!.dispatch(11, arrayOf(), this) as Boolean
        }
        return curRatio >= thresholdRatio
    }

    /**
     * Advances the release animation one frame at a time and keeps posting invalidations until the
     * Scroller reports that it has finished.
     */
    override fun computeScroll() {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9)!!.dispatch(9, arrayOf(), this)
            return
        }
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
        // After the animation ends on a released gesture, the dismiss check runs; if the card was
        // snapped back to zero, the ratio is 0 and nothing is dismissed.
        if (!scroller.computeScrollOffset() && scroller.isFinished && released) {
            dismissIfReached()
        }
        super.computeScroll()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            PatchDispatcher.getRedirect("", 7)!!.dispatch(7, arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // thresholdPx tracks the current thresholdRatio only as of the last measure pass; it is
        // used only in the debug log.
        thresholdPx = thresholdRatio * measuredHeight
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            return PatchDispatcher.getRedirect("", 8)!!.dispatch(8, arrayOf<Any?>(event), this) as Boolean
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                released = false
                // A new touch stops any running snap animation, so the drag continues from the
                // current scroll position.
                if (!scroller.isFinished) {
                    scroller.forceFinished(true)
                }
                downY = event.y.toInt()
                lastY = downY
                SYLog.d(TAG, "$downY $touchSlop $thresholdPx$measuredHeight")
            }
            MotionEvent.ACTION_MOVE -> {
                // update scrollY
                val move = (event.y - downY).toInt()
                val delta = (event.y - lastY).toInt()
                // Scrolling waits until the total travel since the down event passes touchSlop,
                // then applies only the step since the previous move; dragging up gives a negative
                // delta and so raises scrollY.
                if (abs(move) > touchSlop) {
                    scrollY -= delta
                    // Clamping at zero stops the card from being pulled downward past its resting
                    // place.
                    if (scrollY < 0) {
                        scrollY = 0
                    }
                    SYLog.d(TAG, "$move $delta $scrollY")
                    actionListener?.let { it.onRatioChanged(curRatio) }
                }
                // lastY is updated even while the movement is still under the slop, so the first
                // scrolling step does not jump by the whole distance travelled.
                lastY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                released = true
                val isPast = isPastThreshold()
                SYLog.d(TAG, "$scrollX $scrollY  ${ measuredHeight - scrollY}")
                // With height 200 and threshold 0.55, a scrollY of 120 (ratio 0.6) animates by +80
                // up to 200, while a scrollY of 100 (ratio 0.5) animates by -100 back to 0.
                if (isPast) {
                    scroller.startScroll(scrollX, scrollY, -scrollX, measuredHeight - scrollY, scrollDuration)
                }else {
                    scroller.startScroll(scrollX, scrollY, -scrollX, -scrollY, scrollDuration)
                }
                invalidate()
            }
        }
        return this.gestureDetector.onTouchEvent(event)
    }

    /**
     * Null data, or missing fields, are passed on to setText and to the image loader as null, and
     * the loader is given ic_pop_notify as its placeholder.
     */
    fun setMailData(data: HomeMailMsgModel?): GlobalMailView {
        if (PatchDispatcher.getRedirect("", 4) != null){
            return PatchDispatcher.getRedirect("", 4)!!.dispatch(4, arrayOf<Any?>(data), this) as GlobalMailView
        }
        val tvTitle = findViewById<ZTTextView>(R.id.tvMailTitle)
        tvTitle.setText(data?.title)
        val tvDesc = findViewById<ZTTextView>(R.id.tvMailDesc)
        tvDesc.setText(data?.content)
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivMailIcon),data?.icon, R.drawable.ic_pop_notify)
        return this
    }

    /**
     * Replaces any earlier listener; show() later overwrites it with a DismissListener.
     */
    fun setOnActionListener(listener: ActionListener) {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1)!!.dispatch(1, arrayOf<Any?>(listener), this)
            return
        }
        this.actionListener = listener
    }

    /**
     * Keeps its own reference for the gesture detector's tap path and still calls super, which
     * registers the listener with the base view.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5)!!.dispatch(5, arrayOf<Any?>(l), this)
            return
        }
        this.clickListener = l
        super.setOnClickListener(l)
    }

    /**
     * Returns this, so it can be chained with setMailData and setDismissDuration before show().
     */
    fun setThresHoldRatio(ratio: Float): GlobalMailView {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            return PatchDispatcher.getRedirect("", 2)!!.dispatch(2, arrayOf<Any?>(ratio), this) as GlobalMailView
        }
        this.thresholdRatio = ratio
        return this
    }

    fun setDismissDuration(dimissDuration: Long): GlobalMailView {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            return PatchDispatcher.getRedirect("", 3)!!.dispatch(3, arrayOf<Any?>(dimissDuration), this) as GlobalMailView
        }
        this.dismissDuration = dimissDuration
        return this
    }

    fun show(parentView: View) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6)!!.dispatch(6, arrayOf<Any?>(parentView), this)
            return
        }
        val popWindow = ZTPopupWindow.Builder().setView(this).parent(parentView).gravity(Gravity.TOP).animStyle(R.style.inorOutTop).create()
        // Turning clipping off lets the popup be positioned beyond the screen bounds.
        popWindow.isClippingEnabled = false
        // Binds dismissal to this particular window, so a drag past the threshold closes the same
        // popup that show() opened.
        setOnActionListener(DismissListener(popWindow))
        popWindow.showTimeout(dismissDuration)
    }

    /**
     * Connects the view's gesture callbacks to one popup window; ratio changes are ignored unless
     * a redirect handles them.
     */
    class DismissListener(private val window: ZTPopupWindow) : ActionListener {

        override fun onDismiss() {
            if (PatchDispatcher.getRedirect("", 2) != null){
                PatchDispatcher.getRedirect("", 2)!!.dispatch(2, emptyArray<Any?>(), this)
                return
            }
            this.window.dismiss()
        }

        override fun onRatioChanged(ratio: Float) {
            if (PatchDispatcher.getRedirect("", 1) != null){
                PatchDispatcher.getRedirect("", 1)!!.dispatch(1, arrayOf<Any?>(ratio), this)
            }
        }
    }
}
