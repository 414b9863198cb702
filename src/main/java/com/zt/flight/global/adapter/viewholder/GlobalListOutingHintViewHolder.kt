/*
 * Leaves its row exactly as inflated; bind accepts any data and ignores it.
 */
package com.zt.flight.global.adapter.viewholder

import android.view.View
import com.zt.flight.adapter.binder.BaseViewHolder

class GlobalListOutingHintViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    override fun bind(data: Any) {

    }
}
