/*
 * Runnable that stores the chosen date in the activity's search state and then applies it.
 */
package com.zt.flight.global.activity

/**
 * 真正选中日期的runable
 */
internal class SelectCityRunnable(
        private val callback: GlobalFlightRoundListActivity.RoundListCallback,
        private val date: String?
) : Runnable {

    override fun run() {
        // Runs first so searchState is updated before applyDates reads departDate from it.
        callback.activity.searchState.selectDate(date)
        callback.activity.applyDates(callback.activity.searchState.departDate(), date, 1)
    }
}
