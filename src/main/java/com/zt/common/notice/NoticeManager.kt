package com.zt.common.notice

import android.content.Context
import android.widget.FrameLayout

/**
 * App notices (announcements) shown at the top of a page. The notice service is a server that this build does not
 * reach, so no notice shows and the page is told so.
 */
object NoticeManager {

    interface NoticeResultCallback {
        /** @param success whether a notice was shown */
        fun onResult(success: Boolean)
    }

    @JvmStatic
    fun showNotice(context: Context?, channel: NoticeChannel, container: FrameLayout, callback: NoticeResultCallback?) {
        container.removeAllViews()
        callback?.onResult(false)
    }

    /** Shows the notice of [channel] in [container]; [autoHide] hides the container when there is none. */
    @JvmStatic
    fun show(context: Context?, channel: NoticeChannel, container: FrameLayout, autoHide: Boolean) {
        showNotice(context, channel, container, null)
        if (autoHide) {
            container.visibility = android.view.View.GONE
        }
    }
}
