/*
 * Builds a centred row of small round dots, one per guide page, and recolours them as a ViewPager
 * moves. initIndicatorByCount must run first: it stores the count and adds the dots.
 * setupWithViewPager then attaches the shared page listener. Both paths end in select, which wraps
 * the page index by the count, turns that dot blue and turns the rest grey.
 */
package com.zt.flight.main.home.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zt.base.utils.PubFun

/**
 * Dots under the fly-guide pager: one per page of guides; the pager repeats its pages, so the dot of
 * page (current item % count) is lit.
 */
class FlightHomeGuideIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var count = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun initIndicatorByCount(count: Int) {
        this.count = count
        removeAllViews()
        val size = PubFun.dip2px(context, 6f)
        val margin = PubFun.dip2px(context, 3f)
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(size, size)
            params.setMargins(margin, margin, margin, margin)
            addView(dot, params)
        }
        // One page or none hides the row; two or more pages show it.
        visibility = if (count > 1) View.VISIBLE else View.GONE
        select(0)
    }

    fun setupWithViewPager(pager: ViewPager) {
        // Removing the listener first means a second call on the same pager does not add it twice,
        // so each page change repaints once.
        pager.removeOnPageChangeListener(pageListener)
        pager.addOnPageChangeListener(pageListener)
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        // Guards the modulo below, because a zero count would divide by zero.
        if (count <= 0) return
        // For example, with count 3 and position 7 the lit dot is 1.
        val selected = position % count
        for (i in 0 until childCount) {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(if (i == selected) 0xFF1E88E5.toInt() else 0xFFCCCCCC.toInt())
            getChildAt(i).background = drawable
        }
    }
}
