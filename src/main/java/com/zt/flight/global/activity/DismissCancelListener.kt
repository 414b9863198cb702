/*
 * Shared stateless cancel listener that dismisses whichever dialog is cancelled, for example by
 * the back key.
 */
package com.zt.flight.global.activity

import android.content.DialogInterface

/**
 * 点击返回键自动dismiss
 */
internal object DismissCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        dialogInterface!!.dismiss()
    }
}
