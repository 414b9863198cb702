/*
 * Binds welfare gift models to lamp-style cards in a multitype RecyclerView list. The binder
 * inflates each card and hands the full bind to its holder. The holder picks the card's look from
 * its adapter position, not from the model: position 4 becomes a bare start card, and every other
 * position shows the model's title and icon on alternating red and white backgrounds. Binds with a
 * payload only toggle the light mask, so the rest of the card stays as it is.
 */
package com.zt.flight.inland.uc.dialog.luckgift.binder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.ImageLoader
import com.zt.flight.R
import com.zt.flight.inland.model.FlightWelfareGiftResponse
import me.drakeet.multitype.ItemViewBinder

class LuckGiftCardBinder : ItemViewBinder<FlightWelfareGiftResponse.WelfareModel, LuckGiftCardBinder.LuckGiftItemHolder>() {
    /**
     * These three drawables are loaded once per binder and shared by every holder through the
     * inner class, so each bind only swaps which instance is set as the background.
     */
    val whiteCardBg: Drawable = ctrip.android.pay.foundation.util.getDrawable(R.drawable.bg_dialog_luck_gift_card_white)
    val redCardBg: Drawable = ctrip.android.pay.foundation.util.getDrawable(R.drawable.bg_dialog_luck_gift_card_red)
    val startCardBg: Drawable = ctrip.android.pay.foundation.util.getDrawable(R.drawable.bg_dialog_luck_gift_card_start)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LuckGiftItemHolder {
        val view = inflater.inflate(R.layout.item_luck_gift_lamp_card, parent, false)
        return LuckGiftItemHolder(view)
    }


    override fun onBindViewHolder(holder: LuckGiftItemHolder, model: FlightWelfareGiftResponse.WelfareModel) {
        holder.bind(model)
    }

    /**
     * With payloads, each item sets the mask's visibility and the last one wins. Only a Boolean
     * true shows the mask, and any other payload value hides it.
     */
    override fun onBindViewHolder(
        holder: LuckGiftItemHolder,
        model: FlightWelfareGiftResponse.WelfareModel,
        list: MutableList<Any>
    ) {
        if (list.isEmpty()) {
            onBindViewHolder(holder, model)
        } else {
            list.forEach {
                holder.lightMaskView.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }

    }

    inner class LuckGiftItemHolder(itemView: View) : BaseViewHolder<FlightWelfareGiftResponse.WelfareModel>(itemView) {
        private val cardBgView: ImageView = findViewById(R.id.ivCardBg)
        private val giftLogoView: ImageView = findViewById(R.id.ivGiftLogo)
        private val titleView: TextView = findViewById(R.id.tvTitle)
        val lightMaskView: View = findViewById(R.id.lightMask)

        override fun bind(model: FlightWelfareGiftResponse.WelfareModel) {
            // Position 4 gets this layout whatever the model holds.
            if (adapterPosition == 4) {
                // 第五个是翻牌
                titleView.visibility = View.GONE
                giftLogoView.visibility = View.GONE
                cardBgView.background = startCardBg
                // The mask stays hidden here even when model.light is true.
                lightMaskView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                giftLogoView.visibility = View.VISIBLE

                titleView.text = model.title
                ImageLoader.displayWithGlide(this.context, giftLogoView, model.icon)
                // The bitwise test gives red cards at odd positions, for example 3 and 1 = 1, and
                // white cards at even positions, for example 2 and 1 = 0.
                if (adapterPosition and 1 != 0) {
                    cardBgView.background = redCardBg
                } else {
                    cardBgView.background = whiteCardBg
                }

                lightMaskView.visibility = if (!model.light) View.GONE else View.VISIBLE
            }


        }

    }

}
