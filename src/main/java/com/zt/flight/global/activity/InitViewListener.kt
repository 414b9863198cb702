/*
 * Stateless no-op view hook handed to CustomToast; the inflated toast view is left as it is.
 */
package com.zt.flight.global.activity

import android.view.View
import com.zt.base.widget.toast.CustomToast

internal object InitViewListener : CustomToast.OnInitViewListener {

    override fun initView(view: View?) {
        // 使用默认的toast布局，无需额外处理
    }
}
