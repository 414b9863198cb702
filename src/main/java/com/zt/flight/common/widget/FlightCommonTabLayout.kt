/*
 * TabLayout subclass whose init block swaps in its own selected-tab indicator drawable.
 * @JvmOverloads gives it the (Context, AttributeSet) constructor that XML inflation needs, so
 * views made from XML and from code both get the drawable.
 */
package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.zt.flight.R

class FlightCommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        applyIndicator()
        initTabs()
    }

    private fun applyIndicator() {
        setSelectedTabIndicator(R.drawable.bg_tab_layout_indicator)
    }

    private fun initTabs() {
    }

}
