/*
 * Flips between children like ViewFlipper, and after each step gives the now visible child
 * elevation 1 and every other child 0, so on Lollipop and later only the shown child is raised.
 */
package com.zt.flight.main.home.component

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ViewFlipper

class FlightHomeFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    override fun showNext() {
        super.showNext()
        updateChildElevation()
    }

    override fun showPrevious() {
        super.showPrevious()
        updateChildElevation()
    }

    /**
     * Must run after super has switched the displayed child, because it reads each child's current
     * visibility.
     */
    private fun updateChildElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (0 until childCount).forEach {
                getChildAt(it).run {
                    elevation = if (visibility == VISIBLE) 1f else 0f
                }
            }
        }
    }
}
