/*
 * Extends the AppBarLayout behavior so that nested scrolls from the date picker list reach the app
 * bar only when that list cannot scroll further toward its end. Scrolls from any other target get
 * the default handling. Touch interception on the app bar itself is turned off. Each override
 * first checks PatchDispatcher and forwards the call to a handler if one is found.
 */
package com.zt.flight.common.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.zt.flight.R

import patch.runtime.dispatch.PatchDispatcher

class ScrollableAppBarBehavior(context: Context, attrs: AttributeSet? = null) : AppBarLayout.Behavior(context, attrs) {
    /**
     * Set on the first nested pre-scroll from the date picker view and reused after that; it is
     * read only in that branch.
     */
    lateinit var mDateRecyclerView: RecyclerView

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, event: MotionEvent): Boolean {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return PatchDispatcher.getPatch("", 3).dispatch(3, arrayOf<Any>(parent, child, event), this) as Boolean
        }
        // Returns false without calling super, so touches on the app bar are never intercepted by
        // this behavior.
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, arrayOf<Any>(coordinatorLayout, child, target, dx, dy, consumed, type), this)
            return
        }
        if (target.id == R.id.date_pick_recycler_view) {
            if (!this::mDateRecyclerView.isInitialized && target is RecyclerView) {
                mDateRecyclerView = target
            }
            // canScrollVertically(1) checks downward scrolling. Only when the list is already at
            // its bottom may the app bar consume the scroll.
            if (!mDateRecyclerView.canScrollVertically(1)) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            }
            // Returning here skips the default handling while the list can still scroll, so the
            // list scrolls and the app bar does not.
            return
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
