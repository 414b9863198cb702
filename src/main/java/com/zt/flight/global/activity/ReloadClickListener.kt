/*
 * Click handler that makes the round-list activity call callLoadData again to re-request its data.
 */
package com.zt.flight.global.activity

import android.view.View

/**
 * 点击重新请求数据
 */
internal class ReloadClickListener(private val callback: GlobalFlightRoundListActivity.RoundListCallback, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback.activity.callLoadData()
    }
}
