package com.zt.common.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The hot routes of the smart home page. They come from the smart trip service, a server that this build does not
 * reach, so there are no hot routes and the view stays hidden.
 */
class HotRouteView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun loadData() {
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
