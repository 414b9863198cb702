package com.zt.flight.common.capture.preview

import android.widget.PopupWindow

/** The buttons of the screenshot preview popup. */
interface SharePopupListener {
    fun onClose(pop: PopupWindow)

    fun onShare(pop: PopupWindow)
}
