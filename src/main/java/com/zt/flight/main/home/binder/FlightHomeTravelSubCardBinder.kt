/*
 * Renders one travel sub-area as a small card with a name and a description. The description gets
 * a highlighted or a plain style depending on descHighlight. Tapping the card opens the area's
 * jumpUrl through URIUtil. Text sizes are converted from dp to pixels once per holder, and every
 * bind sets background, colour and size in both branches, so a reused holder never keeps the
 * previous area's styling.
 */
package com.zt.flight.main.home.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.main.model.FlightTravelSubArea
import ctrip.android.imkit.utils.DensityUtils
import hotfix.patch.runtime.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder

class FlightHomeTravelSubCardBinder : ItemViewBinder<FlightTravelSubArea, FlightHomeTravelSubCardBinder.FlightHomeSpecialCardHolder>() {

    override fun onBindViewHolder(holder: FlightHomeSpecialCardHolder, area: FlightTravelSubArea) {
        // An installed hot-fix patch takes over the call
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(holder, area), this)
            return
        }
        holder.bind(area)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSpecialCardHolder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(inflater, parent), this) as FlightHomeSpecialCardHolder
        }
        return FlightHomeSpecialCardHolder(
            inflater.inflate(R.layout.layout_home_travel_sub_card, parent, false))
    }


    inner class FlightHomeSpecialCardHolder(view: View) : BaseViewHolder<FlightTravelSubArea>(view) {


        private val titleView: ZTTextView = findViewById(R.id.flight_travel_sub_card_title) as ZTTextView
        private val descView: ZTTextView = findViewById(R.id.flight_travel_sub_card_desc) as ZTTextView

        /**
         * Stored in pixels and later applied with COMPLEX_UNIT_PX, so the dp value is scaled only
         * once; 9dp is the highlighted size and 11dp the plain one.
         */
        private val highlightTextSize = DensityUtils.dp2px(context, 9).toFloat()
        private val normalTextSize = DensityUtils.dp2px(context, 11).toFloat()

        override fun bind(area: FlightTravelSubArea) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(area), this)
                return
            }
            titleView.text = area.name
            descView.text = area.desc

            // A highlighted description gets a red oval background, white text and the smaller 9dp
            // size; otherwise it has no background, gray text and 11dp.
            if (area.descHighlight) {
                descView.background = context.resources.getDrawable(R.drawable.bg_round_red_oval_8)
                descView.setTextColor(context.resources.getColor(R.color.white))
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize)
            } else {
                // Setting null explicitly clears the red oval left by an earlier highlighted bind
                // of this reused view.
                descView.background = null
                descView.setTextColor(context.resources.getColor(R.color.gray_9))
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
            }

            // A new listener replaces the old one on every bind and captures the current area, so
            // a tap always opens the link of the most recently bound area.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                        return
                    }
                    URIUtil.openURI(context, area.jumpUrl)
                    area.dealsType
                }
            })
        }
    }
}
