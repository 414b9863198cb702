/*
 * Shows a flight notice as a header row. The notice's list title is rendered as HTML into a single
 * text view, and tapping anywhere on the row hands that notice to the optional listener.
 */
package com.zt.flight.global.adapter.viewholder

import android.text.Html
import android.view.View
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.global.mvp.contract.FlightListContract
import com.zt.flight.main.model.FlightNoticeInfo

class GlobalNoticeHeaderViewHolder(itemView: View, var listener: FlightListContract.GlobalRoundView?)
    : BaseViewHolder<FlightNoticeInfo>(itemView) {
    private val titleView: ZTTextView

    init {
        titleView = findViewById(R.id.tv_content) as ZTTextView
    }

    override fun bind(data: FlightNoticeInfo) {
        titleView.text = Html.fromHtml(data.listTitle)
        // The click listener is replaced on every bind, so a recycled row reports the notice it
        // now shows; with a null listener, taps do nothing.
        itemView.setOnClickListener {
            listener?.onNoticeClick(data)
        }
    }

}
