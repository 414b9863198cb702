/*
 * Click handler that dismisses the ActionDialog behind the given callback, whatever view was
 * clicked.
 */
package com.zt.flight.global.activity

import android.view.View
import com.zt.flight.common.widget.ActionDialog

//关闭点击事件
internal class DismissClickListener(private val dialogCallback: ActionDialog.DialogCallback)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        dialogCallback.dismiss()
    }
}
