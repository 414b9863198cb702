/*
 * Moves a view in a CoordinatorLayout so that it follows a FlightListFilterBottom_B sibling,
 * sitting just above it as that sibling moves. Both callbacks first ask PatchDispatcher for a
 * handler at their index; if one is found, the call and its result go to that handler and the
 * local logic is skipped.
 */
package com.zt.flight.common.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zt.flight.uc.FlightListFilterBottom_B

import patch.runtime.dispatch.PatchDispatcher

class AnchorViewBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(parent, child, dependency), this) as Boolean
        }
        return dependency is FlightListFilterBottom_B
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (PatchDispatcher.getPatch("", 2) != null) {
            return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(parent, child, dependency), this) as Boolean
        }
        // The dependency's top minus its own height, shifted down by 15 px. For example, y=1000
        // and height=120 give 895.
        val dY = dependency.y - dependency.height + 15
        // Clamped so the child never goes above the parent's top. For example, y=100 and
        // height=120 give -5, which becomes 0.
        child.y = if (dY < 0) 0f else dY
        return true
    }
}
