/*
 * Adds vertical space above each RecyclerView item, chosen by ViewHolder class with a default
 * fallback, and can paint that space in a color. getItemOffsets reserves the gap and drawDividers
 * paints it, and both call getItemSpace, so the painted band matches the reserved gap. Spaces and
 * color set later apply on the next layout or draw pass.
 */
package com.zt.flight.common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.ArrayMap
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.recyclerview.widget.RecyclerView

import com.zt.base.utils.AppViewUtil

/**
 * 列表垂直间距，可按 ViewHolder 类型单独设置间距
 * @param hideTopDimen 为 true 时，未单独设置间距的 item 的 top 为 0
 */
class FlightVerticalItemDecoration(
    @Dimension defaultSpaceDimen: Int,
    private val hideTopDimen: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val defaultSpace = defaultSpaceDimen
    /**
     * Keyed by the holder's exact runtime class, so a subclass of a registered holder does not
     * match.
     */
    private val typeSpaces: ArrayMap<Class<out Any>, Int> = ArrayMap()

    private val paint: Paint = Paint()
    /**
     * -1 means no color, so onDraw paints nothing; setColor stores the resource id here and the
     * resolved color in paint.
     */
    private var color: Int = -1

    /**
     * @param colorId 设置后会在间距区域绘制该颜色
     */
    fun setColor(@ColorRes colorId: Int) {
        color = colorId
        paint.color = AppViewUtil.getColorById(colorId)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // Only the top offset is set, so no space is added below the last item.
        outRect.top = getItemSpace(holder)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (color != -1) {
            drawDividers(c, parent, state)
        }
    }

    private fun drawDividers(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)

            val space = getItemSpace(holder).toFloat()
            // The band spans the parent's width inside its left and right padding.
            val startX = parent.paddingLeft.toFloat()
            val stopX = (parent.width - parent.paddingRight).toFloat()
            val stopY = child.top.toFloat()
            // For example, if child.top is 100 and the space is 16, the rect covers y 84 to 100,
            // which is the gap reserved above the child.
            val startY = child.top - space
            c.drawRect(startX, startY, stopX, stopY, paint)
        }
    }

    fun getDefaultSpace(): Int {
        return defaultSpace
    }

    private fun getItemSpace(holder: RecyclerView.ViewHolder): Int {
        val space = typeSpaces[holder.javaClass]
        // A registered class always uses its own space, even when hideTopDimen is true;
        // unregistered classes get defaultSpace, or 0 when hideTopDimen is true.
        return space ?: if (!hideTopDimen) {
            defaultSpace
        } else {
            0
        }
    }

    fun setTypeSpace(clazz: Class<out Any>, @Dimension space: Int) {
        typeSpaces[clazz] = space
    }
}
