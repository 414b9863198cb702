/*
 * Draws one dashed horizontal line with a text label over a horizontal list, marking the span of
 * items that one model covers. On each draw the decoration asks the callback for the model at its
 * index and compares the model's start and end positions with the visible item range. It then
 * picks the line's ends from the item views or the list edges and draws the label just below the
 * line. Nothing is drawn while the callback returns null.
 */
package com.zt.base.uc.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.flight.R
import com.zt.flight.global.model.FlightPriceTrendLine
import ctrip.android.pay.foundation.util.getColor

/**
 * The decoration holds no model itself. index is passed to the callback on every draw, so changing
 * it or the callback's data changes the next frame.
 */
class DashDividerItemDecoration(var context: Context, var index: Int, var mDashFunInterface: DashFunInterface) : RecyclerView.ItemDecoration() {

    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pixels by which each end of the line is pulled left of an item view's left edge.
     */
    private val xOffset = 10f
    private var mTextPaint= TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var mLineXLeft: Float = 0.toFloat()
    private var mLineXRight: Float = 0.toFloat()
    private var mLineYTop: Float = 0.toFloat()

    init {
        mPaint.color = getColor(R.color.price_trend_lowest_hint)
        mPaint.textSize = sp2px(context, 11f)
        // Dashes are 6dp on and 3dp off. At density 2, dp2px turns 6 into 12.5 px.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dp2px(context, 6f), dp2px(context, 3f)), 0f)
        mTextPaint.color= getColor(R.color.price_trend_lowest_hint)
        mTextPaint.textSize = sp2px(context, 11f)
    }

    fun dp2px(context: Context, dipValue: Float): Float {

        val r = context.resources
        // The +0.5 offset stays in the float result, so 3dp at density 2 gives 6.5.
        return dipValue * r.displayMetrics.density + 0.5f
    }


    fun sp2px(context: Context, spValue: Float): Float {

        val r = context.resources
        val fontScale = r.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val model = mDashFunInterface.findModelByPosition(index)
        if (model != null) {
            // Requires a LinearLayoutManager, and any other manager fails this cast.
            val manager = parent.layoutManager as LinearLayoutManager
            val firstItemPosition = manager.findFirstVisibleItemPosition()
            val lastItemPosition = manager.findLastVisibleItemPosition()

            // Skips the range when it ends at or before the first visible item or starts after the
            // last. With items 3..8 visible, an end of 3 is skipped, but a start of 8 is drawn.
            if (model.endPosition <= firstItemPosition || model.startPosition > lastItemPosition) {
                return
            } else {

                // Once past the check, a start after the first visible item is also at most the
                // last, so its view is laid out and the !! holds. The same reasoning covers the
                // end view below.
                mLineXLeft = if (model.startPosition <= firstItemPosition) {
                    0f
                } else {
                    val firstItemView = manager.findViewByPosition(model.startPosition)
                    firstItemView!!.left - xOffset
                }
                // Example: with items 3..8 visible, start 5 and end 10 give left = view 5's left
                // minus 10 and right = the full parent width.
                mLineXRight = if (model.endPosition > lastItemPosition) {
                    parent.width.toFloat()
                } else {
                    val firstItemView = manager.findViewByPosition(model.endPosition)
                    firstItemView!!.left - xOffset
                }
                // model.height is used directly as the line's y in pixels.
                mLineYTop = model.height.toFloat()
                c.drawLine(mLineXLeft, mLineYTop, mLineXRight, mLineYTop, mPaint)


                val textLayout = StaticLayout(model.month.toString() + "" + model.price, mTextPaint, parent.width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
                c.save()
                // The label starts 15 px right of the line's left end with its top on the line, so
                // it sits below the dashes. save/restore undoes the translate.
                c.translate(mLineXLeft + 15, mLineYTop)

                textLayout.draw(c)
                c.restore()
            }
        }
    }

    interface DashFunInterface {
        fun findModelByPosition(index: Int): FlightPriceTrendLine?
    }

}
