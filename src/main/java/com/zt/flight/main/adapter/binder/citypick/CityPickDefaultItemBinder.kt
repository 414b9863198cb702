/*
 * Binds one airport or city entry into a city-pick list row, showing its name, an optional tag and
 * its selected state, and passes taps to the pick callback. A full bind goes through Holder.bind.
 * A bind with payloads skips that and only changes the row's selected flag, so every payload sent
 * to this binder must be a Boolean.
 */
package com.zt.flight.main.adapter.binder.citypick

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.StationModel
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.R
import com.zt.flight.mvp.contract.city.CityPickContract
import me.drakeet.multitype.ItemViewBinder

/**
 *功能描述：默认城市选择 item Binder
 */
class CityPickDefaultItemBinder(val mViewImpl: CityPickContract.CityPickCallback) : ItemViewBinder<FlightAirportModel, CityPickDefaultItemBinder.Holder>() {
    override fun onBindViewHolder(holder: Holder, data: FlightAirportModel) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_city_pick_default, parent, false)
        return Holder(root)
    }

    /**
     * With payloads present, each one is cast to Boolean and applied as the row's selected state,
     * so the last payload wins. A non-Boolean payload throws ClassCastException.
     */
    override fun onBindViewHolder(holder: Holder, item: FlightAirportModel, payloads: List<Any>) {
        when {
            payloads.isEmpty() -> onBindViewHolder(holder, item)
            else -> payloads.forEach {
                holder.itemView.isSelected = it as Boolean
            }
        }
    }

    inner class Holder(itemView: View) : BaseViewHolder<FlightAirportModel>(itemView) {
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val tagView: TextView = findViewById(R.id.tv_hot_tag)

        override fun bind(data: FlightAirportModel) {
            itemView.isSelected = data.isSelected
            tvTitle.text = data.cityName

            // The font shrinks for long names: a six-character name gets 11f, while a
            // five-character name keeps 13f.
            if (data.cityName.length > 5) {
                tvTitle.textSize = 11f
            } else {
                tvTitle.textSize = 13f
            }

            // The tag is hidden first because recycled holders would otherwise keep a previous
            // row's tag visible. It shows again only when the tag is non-null and non-empty.
            tagView.visibility = View.GONE
            data.tag?.takeIf { !TextUtils.isEmpty(it) }?.let {
                tagView.text = it
                tagView.visibility = View.VISIBLE
            }

            itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound. The cast
                // throws if this FlightAirportModel is not a StationModel.
                mViewImpl.onStationClick(adapterPosition, data as StationModel)
                if (data.typeName == "") {
                    UmengEventUtil.logTrace("", "")
                } else if (data.typeName == "") {
                    UmengEventUtil.logTrace("", "")
                }
            }
        }

    }
}
