/*
 * Binds user rebate entries into card items for a MultiType list: onCreateViewHolder inflates the
 * card layout into a Holder, and onBindViewHolder hands the data to that Holder. Holder.bind
 * writes the discount name, condition and formatted price, then picks one of two backgrounds by
 * type. Every method first checks for a patch and, if one is returned, returns its result or
 * simply stops instead of running its own body.
 */
package com.zt.common.home.widget.dialog.userrebate.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zt.base.utils.PubFun
import com.zt.common.R
import com.zt.common.home.data.SmartUserRebateModel
import com.zt.flight.adapter.binder.BaseViewHolder

import hotfix.patch.dispatch.PatchDispatcher

import me.drakeet.multitype.ItemViewBinder

class UserRebateCardBinder : ItemViewBinder<SmartUserRebateModel.UserRebateInfo, UserRebateCardBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, data: SmartUserRebateModel.UserRebateInfo) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(holder, data), this)
            return
        }
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            // The patch result is cast to Holder, so a patch must return one.
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(inflater, parent), this) as Holder
        }

        // attachToRoot is false because the list attaches item views itself.
        val view = inflater.inflate(R.layout.item_card_smart_user_rebate, parent, false)
        return Holder(view)
    }

    inner class Holder(view : View) : BaseViewHolder<SmartUserRebateModel.UserRebateInfo>(view) {
        /**
         * Views are looked up once at construction, so the card layout must contain all three ids.
         */
        private val titleView : TextView = findViewById(R.id.tvCardTitle)
        private val subtitleView : TextView = findViewById(R.id.tvCardSubtitle)
        private val priceView : TextView = findViewById(R.id.tvPrice)

        fun getPriceView(): TextView {
            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(), this) as TextView
            }
            return priceView
        }

        override fun bind(data: SmartUserRebateModel.UserRebateInfo) {
            if (PatchDispatcher.getPatch("", 2) != null) {
                PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(data), this)
                return
            }

            titleView.text = data.getDiscountName()
            subtitleView.text = data.getFavourableCondition()
            // A null price is formatted as 0.0 rather than left blank.
            priceView.text = PubFun.genMoneyPriceString(data.getPrice() ?: 0.0, false)
            // Type 2 gets card background 1; any other type value gets background 2.
            itemView.setBackgroundResource(if (data.getType() == 2) R.drawable.bg_smart_user_rebate_card_1 else R.drawable.bg_smart_user_rebate_card_2)
        }

    }
}
