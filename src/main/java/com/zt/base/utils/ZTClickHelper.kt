/*
 * Debounces clicks app-wide with one shared last view and time on the elapsed-realtime clock.
 */
package com.zt.base.utils

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：同一个 View 在间隔内的再次点击无效
 */
object ZTClickHelper {

    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickView: View? = null
    private var lastClickTime = 0L

    @JvmStatic
    fun isValidClick(view: View?): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Only a repeat on the same view is rejected. Clicks on A, then B, then A within 500 ms
        // all pass.
        if (view === lastClickView && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false
        }
        lastClickView = view
        lastClickTime = now
        return true
    }
}
