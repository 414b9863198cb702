/*
 * Closes the NoticeDialog held by the given builder when the attached view is clicked.
 */
package com.zt.flight.global.activity

import android.view.View
import com.zt.flight.common.widget.NoticeDialog

//关闭点击事件
internal class CloseClickListener(private val builder: NoticeDialog.NoticeDialogBuilder) : View.OnClickListener {
    override fun onClick(view: View?) {
        builder.dismiss()
    }
}
