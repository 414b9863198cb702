/*
 * Pop-up view for the daily-benefit layout. After construction, callers can set its title text and
 * attach a close callback to the ivClose view.
 */
package com.zt.flight.common.widget.popwindow.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zt.flight.R
import com.zt.flight.common.widget.popwindow.BasePopView
import kotlinx.android.synthetic.main.view_daily_benefit_window.view.*

/**
 *  <每日特权>
 *
 */
class FlightUserDailyBenefit(context: Context) : BasePopView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_daily_benefit_window, this)
    }

    // Returns the same instance so the call can be chained right after the constructor.
    fun title(title: String): FlightUserDailyBenefit {
        tvTitle.text = title
        return this
    }

    // Each call replaces any previous click listener on ivClose, so only the latest block runs.
    fun setOnCloseListener(block: () -> Unit) {
        ivClose.setOnClickListener(CloseClickListener(block))
    }

    // Wraps the Kotlin lambda as a View.OnClickListener and ignores the clicked view.
    private class CloseClickListener(private val block: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            block()
        }
    }
}
