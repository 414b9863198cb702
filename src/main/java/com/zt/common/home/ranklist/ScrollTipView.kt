/*
 * Draws a horizontal progress indicator: a rounded track filled with bottomPaint and a shorter
 * rounded tip, drawn with topPaint, that slides along it. The constructor reads the tip size,
 * corner radius, width ratio and both colours from XML attributes. onMeasure caches the view size
 * and may derive the tip width from a ratio. setOffset turns a scroll offset into a 0..1 ratio,
 * and onDraw maps that ratio onto the distance the tip can move.
 */
package com.zt.common.home.ranklist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zt.base.utils.AppViewUtil
import com.zt.common.R
import hotfix.patch.runtime.PatchDispatcher

class ScrollTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Left edge of the tip, recomputed on every draw from offsetRatio.
     */
    private var tipX: Float = 0f
    private var tipTravel: Float = 0f
    /**
     * Clamped progress ratio written by setOffset; stays 0 until setOffset is first called.
     */
    private var offsetRatio: Float = 0f
    /**
     * Measured size cached by onMeasure; while either value is 0, onDraw draws nothing and
     * setOffset requests a layout.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var bottomPaint: Paint = Paint()
    private var topPaint: Paint = Paint()
    private val trackRect = RectF()
    private val tipRect = RectF()
    private var tipWidth: Float = 0f//滑块宽度
    private var tipCorner = 0f//圆角

    /**
     * When non-zero, onMeasure replaces tipWidth with this fraction of the view width.
     */
    private var tipRadio = 0f//滑块宽度占控件宽度的比例(不为0时优先按照这个比例来)


    init {
        // The loop covers only attributes actually set in XML, so a missing attribute leaves its
        // field at the initial 0 rather than taking the getDimension default.
        val tp = context.obtainStyledAttributes(attrs, R.styleable.ScrollTipView, defStyleAttr, 0)
        try {
            for (i in 0 until tp.indexCount) {
                when (val attr = tp.getIndex(i)) {
                    R.styleable.ScrollTipView_tip_width -> {
                        tipWidth =
                            tp.getDimension(attr, AppViewUtil.dp2pxFloat(10))
                    }
                    R.styleable.ScrollTipView_tip_corner -> {
                        tipCorner =
                            tp.getDimension(attr, AppViewUtil.dp2pxFloat(2))
                    }
                    R.styleable.ScrollTipView_tip_radio -> {
                        tipRadio =
                            tp.getFloat(attr, 0f)
                    }
                    R.styleable.ScrollTipView_color_bottom -> {
                        bottomPaint.color =
                            tp.getColor(attr, Color.parseColor(""))
                    }
                    R.styleable.ScrollTipView_color_top -> {
                        topPaint.color =
                            tp.getColor(attr, Color.parseColor(""))
                    }
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            tp.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // When PatchDispatcher.find returns an entry, the whole draw is handed to it and the
        // normal body is skipped; every method here starts with this check.
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2).dispatch(2, arrayOf<Any?>(canvas), this)
            return
        }

        if (viewWidth == 0 || viewHeight == 0) return
        trackRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        canvas.drawRoundRect(trackRect, tipCorner, tipCorner, bottomPaint)

        // Worked example: width 100 and tipWidth 20 give a travel of 80; a ratio of 0.5 puts tipX
        // at 40, so the tip spans 40 to 60.
        tipTravel = viewWidth - tipWidth
        tipX = tipTravel * offsetRatio
        tipRect.set(tipX, 0f, tipX + tipWidth, viewHeight.toFloat())
        canvas.drawRoundRect(tipRect, tipCorner, tipCorner, topPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this)
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight

        // Runs on every measure, so the tip follows width changes; for example, ratio 0.3 at width
        // 200 gives a tipWidth of 60.
        if (tipRadio != 0f) {
            if (viewWidth != 0)
                tipWidth = viewWidth * tipRadio
        }
    }

    /**
     * 设置进度偏移
     *
     * @param currentOffset 当前的偏移
     * @param maxOffset 最大的偏移
     */
    fun setOffset(currentOffset: Float, maxOffset: Float) {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, arrayOf<Any?>(currentOffset, maxOffset), this)
            return
        }

        // The offset is clamped before dividing; with max 100, current 150 gives 1 and current -5
        // gives 0.
        offsetRatio = clampOffset(currentOffset, maxOffset) / maxOffset

        // If the view has not been measured yet, a layout pass is requested so the sizes exist
        // before the next draw.
        if (viewHeight == 0 || viewWidth == 0) requestLayout()
        invalidate()
    }

    /**
     * Limits currentOffset to the range 0 to maxOffset; this range is only meaningful when
     * maxOffset is not negative.
     */
    private fun clampOffset(currentOffset: Float, maxOffset: Float): Float {
        if (PatchDispatcher.find("", 3) != null) return PatchDispatcher.find("", 3).dispatch(
            3, arrayOf<Any?>(currentOffset, maxOffset), this
        ) as Float

        return when {
            currentOffset < 0 -> 0f
            currentOffset > maxOffset -> maxOffset
            else -> currentOffset
        }
    }
}
