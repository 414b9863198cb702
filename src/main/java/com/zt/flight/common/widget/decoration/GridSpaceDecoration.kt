/*
 * Sets item spacing for a RecyclerView laid out by a GridLayoutManager. Items spanning more than
 * one column get a top gap of titleSpace and a 4dp left inset, and single-span items get an 8dp
 * top gap with no side insets. The titleSpace getter and setter, like getItemOffsets, forward to a
 * PatchDispatcher handler when one exists.
 */
package com.zt.flight.common.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ctrip.android.imkit.wiget.refreshv2.util.DensityUtil

import patch.runtime.dispatch.PatchDispatcher

class GridSpaceDecoration(titleSpace: Int) : RecyclerView.ItemDecoration() {
        /**
         * Converted from dp to pixels once, when the decoration is constructed.
         */
        private val horizontalSpace: Int = DensityUtil.dp2px(4f)
        private val headerSpace: Int = DensityUtil.dp2px(8f)
        var titleSpace = titleSpace
        get() {
            if (PatchDispatcher.getPatch("", 2) != null) {
                return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(), this) as Int
            }
            return field
        }
        set(value) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, arrayOf<Any>(value), this)
            return
        }
        field = value
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(outRect, view, parent, state), this)
            return
        }
        // The cast throws if the list uses any other layout manager, so this decoration needs a
        // GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val pos = parent.getChildAdapterPosition(view)
        // A negative position (no adapter position, for example while the view is being removed)
        // leaves the offsets untouched.
        if (pos < 0) {
            return
        }
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(pos)
        val index = pos % spanSize

        // Any span size other than 1 is treated as a title row. For example, with 4 columns a
        // title spanning 4 gets top=titleSpace and left=4dp.
        if (spanSize != 1) {
            outRect.top = titleSpace
            outRect.bottom = 0
            outRect.left = horizontalSpace
            outRect.right = 0
        } else {
            // Bottom is not set here, so it keeps the zero that RecyclerView fills in before
            // asking each decoration for offsets.
            outRect.left = 0
            outRect.right = 0
            outRect.top = headerSpace
        }
    }
}
