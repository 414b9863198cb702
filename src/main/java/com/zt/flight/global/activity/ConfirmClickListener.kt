/*
 * Confirm-button handler for an ActionDialog: it hands the city to the round-list activity's
 * presenter, then dismisses the dialog.
 */
package com.zt.flight.global.activity

import android.view.View
import com.zt.flight.common.widget.ActionDialog

//弹窗确定点击事件
internal class ConfirmClickListener(
        private val dialogCallback: ActionDialog.DialogCallback,
        private val roundCallback: GlobalFlightRoundListActivity.RoundListCallback,
        private val city: String?,
        private val date: String?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null city throws at !! before dismiss runs, so the dialog stays open.
        roundCallback.activity.listPresenter.confirm(roundCallback.activity, city!!)
        dialogCallback.dismiss()
    }
}
