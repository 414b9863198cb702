package com.zt.flight.inland.uc.welfare.dialog

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.flight.R
import com.zt.flight.inland.model.FlightWelfareGiftResponse
import com.zt.flight.inland.uc.dialog.luckgift.binder.LuckGiftCardBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The luck-gift pop-up the Flutter page asks for (FlightBridgeProxy.showLuckGiftDialog): the welfare cards in a
 * three-column lamp grid (the card in the middle, the fifth, is the flip card), lit cards masked.
 */
object LuckGiftDialogHelper {

    /** Shows the pop-up; false when there is nothing to show or the page is gone. */
    @JvmStatic
    fun show(activity: Activity, response: FlightWelfareGiftResponse?): Boolean {
        val gifts = response?.welfareList
        if (gifts.isNullOrEmpty() || activity.isFinishing) {
            return false
        }
        val dialog = Dialog(activity, R.style.Base_Dialog)
        dialog.setContentView(R.layout.dialog_luck_gift)
        val adapter = MultiTypeAdapter()
        adapter.register(FlightWelfareGiftResponse.WelfareModel::class.java, LuckGiftCardBinder())
        adapter.items = gifts
        val grid = dialog.findViewById<RecyclerView>(R.id.rvLuckGift)
        grid.layoutManager = GridLayoutManager(activity, 3)
        grid.adapter = adapter
        dialog.findViewById<android.view.View>(R.id.ivLuckGiftClose).setOnClickListener { dialog.dismiss() }
        dialog.show()
        return true
    }
}
