/*
 * Draws thin vertical dividers between the cells of a grid RecyclerView. onDraw walks every
 * attached child and paints a strip along the child's right edge, shortened at top and bottom by a
 * 12dp inset. getItemDividerWidth gives the strip zero width in the last span, so the rightmost
 * column gets no line. No item offsets are added, so the strip is painted inside the cell's own
 * bounds.
 */
package com.zt.flight.main.home.tool

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.flight.R

class FlightHomeTravelSubItemDecoration @JvmOverloads constructor(private val context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val dividerWidth = PubFun.dip2px(context, 0.5f)
    private val verticalInset = PubFun.dip2px(context, 12f).toFloat()
    private val dividerPaint = Paint()

    init {
        dividerPaint.color = AppViewUtil.getColorById(R.color.gray_ed)
    }

    private fun drawDivider(c: Canvas, child: View, params: GridLayoutManager.LayoutParams) {
        val top = child.top + verticalInset
        val bottom = child.bottom - verticalInset
        // Example: with dividerWidth 2px and child.right 300, the strip spans x 298 to 300; in the
        // last span left equals right and nothing shows.
        val left = child.right - getItemDividerWidth(params)
        val right = child.right
        c.drawRect(left.toFloat(), top, right.toFloat(), bottom, dividerPaint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder: RecyclerView.ViewHolder = parent.getChildViewHolder(child)
            val itemView = holder.itemView
            val childLayoutParams = itemView.layoutParams
            // Only children whose params are GridLayoutManager ones are drawn, because the span
            // index is needed to choose the width.
            if (childLayoutParams is GridLayoutManager.LayoutParams) {
                drawDivider(c, child, childLayoutParams)
            }
        }
    }

    // the last column has no divider on its right
    private fun getItemDividerWidth(params: GridLayoutManager.LayoutParams): Int {
        // With spanCount 3, spans 0 and 1 get a divider and span 2 gets width 0.
        return if (params.spanIndex != spanCount - 1) {
            dividerWidth
        } else 0
    }
}
