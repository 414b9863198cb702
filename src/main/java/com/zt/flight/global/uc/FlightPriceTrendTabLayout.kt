/*
 * A two-tab TabLayout that forwards tab selections to mListener. Construction adds both tabs, each
 * with a custom view whose label starts empty, then registers the selection listener. Only
 * selections are forwarded: unselecting or reselecting a tab does nothing. select(position) lets a
 * caller pick a tab by index.
 */
package com.zt.flight.global.uc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.zt.base.utils.AppViewUtil
import com.zt.flight.R

class FlightPriceTrendTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    var mListener: TabSelectListener? = null

    init {
        // The first added tab becomes selected before the listener exists, so that initial
        // selection is never reported. mListener is also still null at this point.
        addTabs()
        addTabListeners()
    }

    private fun addTabListeners() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (mListener != null) {
                    mListener!!.onTabSelectionChanged(tab.position, tab.isSelected)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun addTabs() {
        addTab(newTab().setCustomView(createTabView("")))
        addTab(newTab().setCustomView(createTabView("")))
    }

    fun select(position: Int) {
        // getTabAt returns null for an index out of range, so such a call does nothing.
        getTabAt(position)?.run {
            select()
        }
    }

    private fun createTabView(s: String): View {
        // The view is inflated with no parent, so its layout params are set explicitly on the next
        // line: wrap the width and fill the height.
        val tabItem = LayoutInflater.from(context).inflate(R.layout.layout_global_flight_price_trend_tab_item, null)
        tabItem.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        val tabText = AppViewUtil.findViewById(tabItem, R.id.tab_item_txt) as TextView
        tabText.setText(s)
        return tabItem
    }

    interface TabSelectListener {
        fun onTabSelectionChanged(position: Int, selected: Boolean)
    }
}
