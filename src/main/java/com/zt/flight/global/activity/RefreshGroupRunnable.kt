/*
 * Runnable that, when run, re-reads the helper's current flight group and selects it on the
 * round-list activity through selectGroup with true.
 */
package com.zt.flight.global.activity

import com.zt.flight.global.helper.FlightRoundHelper
import global.zt.flight.model.GlobalFlightGroup

/**
 * 刷新list的意图
 */
internal class RefreshGroupRunnable(private val helper: FlightRoundHelper,
                                    private val keepCurrent: Boolean,
                                    private val callback: GlobalFlightRoundListActivity.RoundListCallback,
                                    private val position: Int,
                                    private val initialGroup: GlobalFlightGroup?,
                                    private val count: Int) : Runnable {
    override fun run() {
        // Checked when the runnable runs, not when it is built, so a finishing activity is left
        // untouched.
        if (!(callback.activity.isFinishing)) {
            // With keepCurrent true the current selection is kept and the run does nothing.
            if (!keepCurrent) {
                //重新获取当前group并选中
                val currentGroup = helper.currentGroup()
                if (currentGroup != null) {
                    callback.activity.selectGroup(currentGroup, true)
                }
            }
        }
    }
}
