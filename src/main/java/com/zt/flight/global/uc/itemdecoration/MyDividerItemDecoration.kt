/*
 * Draws the set drawable after every item of a linear RecyclerView except the last, and reserves
 * room for it on the item's right (horizontal) or bottom (vertical). getItemOffsets and onDraw
 * both use isLast and the same divider, so the gap reserved and the drawable drawn match in size.
 * With no divider set, both do nothing.
 */
package com.zt.flight.global.uc.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the items of a list laid out in [orientation] (LinearLayoutManager.HORIZONTAL or
 * VERTICAL): the drawable set with [setDrawable] goes between two items, none after the last one.
 */
class MyDividerItemDecoration(private val context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    /**
     * A view counts as last when it has no adapter position or its position is itemCount - 1 or
     * more. With no adapter, count is 0, so every view counts as last. E.g. with 5 items, position
     * 4 is last and positions 0–3 get a divider.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        } else {
            outRect.set(0, 0, 0, d.intrinsicHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // Any orientation value other than HORIZONTAL is drawn as vertical.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                val left = child.right
                d.setBounds(left, child.top, left + d.intrinsicWidth, child.bottom)
            } else {
                val top = child.bottom
                d.setBounds(child.left, top, child.right, top + d.intrinsicHeight)
            }
            d.draw(c)
        }
    }
}
