package com.zt.base.bridge.business

import com.zt.base.bridge.proxy.base.BaseBridgeProxy
import com.zt.base.bridge.proxy.base.MethodProxy
import com.zt.base.uc.OnSelectDialogListener
import com.zt.base.utils.BaseBusinessUtil

/**
 * The standard dialogs for bridge pages, as the CRN pages open them (showWaringDialog, showSelectDialog): a dialog
 * opens only with a message, and the page hears the button that closed it.
 */
object ZTBusBridgeProxy : BaseBridgeProxy() {

    /** Warning dialog with one button; answers true when it is pressed. */
    @JvmStatic
    fun showWaringDialog(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val title = params.getString("title") ?: ""
        val message = params.getString("message")
        val button = params.getString("button") ?: ""
        val cancelable = params.getBoolean("cancelable")
        if (!message.isNullOrEmpty()) {
            BaseBusinessUtil.showWaringDialog(methodProxy.activity, title, message, button, {
                methodProxy.callSuccess(true)
            }, cancelable)
        }
    }

    /** Dialog with cancel and OK buttons; answers true for OK, false for cancel. */
    @JvmStatic
    fun showSelectDialog(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val title = params.getString("title") ?: ""
        val message = params.getString("message")
        val cancelButton = params.getString("cancelButton")
        val okButton = params.getString("okButton")
        val cancelable = params.getBoolean("cancelable")
        if (!message.isNullOrEmpty()) {
            BaseBusinessUtil.selectDialog(methodProxy.activity, OnSelectDialogListener { isPositive ->
                methodProxy.callSuccess(isPositive)
            }, title, message, cancelButton, okButton, cancelable)
        }
    }
}
