/*
 * Runnable that smoothly scrolls the activity's backRecyclerView to its first item.
 */
package com.zt.flight.global.activity

/**
 * 返回顶部的处理意图
 */
internal class ScrollToTopRunnable(private val callback: GlobalFlightRoundListActivity.RoundListCallback) : Runnable {

    override fun run() {
        callback.activity.backRecyclerView.smoothScrollToPosition(0)
    }
}
