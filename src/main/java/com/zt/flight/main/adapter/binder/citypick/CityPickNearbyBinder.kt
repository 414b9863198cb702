/*
 * Renders one row of the city-pick list for a current or nearby city: its selection state, a
 * location icon for the current city, the city name and an optional distance. The holder finds its
 * three views once, and every bind sets all of them again, so a recycled row keeps nothing from
 * the city it showed before. A tap sends the row's position and the bound city to onStationClick.
 * The callback is a read-only property, fixed at construction.
 */
package com.zt.flight.main.adapter.binder.citypick

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.flight.R
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.main.model.FlightNearbyCity
import patch.runtime.dispatch.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder

// Every member first asks the hot-patch dispatcher; a registered patch replaces the body.
class CityPickNearbyBinder(mViewImpl: CityPickContract.CityPickCallback)
    : ItemViewBinder<FlightNearbyCity, CityPickNearbyBinder.Holder>() {

    val mViewImpl: CityPickContract.CityPickCallback = mViewImpl
        get() {
            if (PatchDispatcher.getTarget("", 3) != null) {
                return PatchDispatcher.getTarget("", 3).dispatch(3, arrayOf<Any>(), this) as CityPickContract.CityPickCallback
            }
            return field
        }

    override fun onBindViewHolder(holder: Holder, data: FlightNearbyCity) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, arrayOf<Any>(holder, data), this)
            return
        }
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as Holder
        }
        val itemView = inflater.inflate(R.layout.item_city_pick_nearby, parent, false)
        return Holder(itemView)
    }

    inner class Holder(itemView: View) : BaseViewHolder<FlightNearbyCity>(itemView) {
        /**
         * These views are looked up once per holder and reused on every bind. The casts throw if
         * the inflated layout lacks these ids or uses other view types.
         */
        private val ivLocation: ImageView = findViewById(R.id.iv_location) as ImageView
        private val tvTitle: TextView = findViewById(R.id.tv_title) as TextView
        private val tvDistance: TextView = findViewById(R.id.tv_distance) as TextView

        override fun bind(data: FlightNearbyCity) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any>(data), this)
                return
            }
            // The row's selected state mirrors the model on each bind, so state-dependent
            // drawables follow the city currently shown.
            itemView.isSelected = data.isSelected
            ivLocation.visibility = if (data.isCurrentCity) View.VISIBLE else View.GONE
            tvTitle.text = data.cityName
            // Both conditions must hold. A nearby city with a null or empty distance hides the
            // label, and a city that is not nearby hides it even when distance is non-empty.
            tvDistance.visibility = if (data.isNearbyCity && !TextUtils.isEmpty(data.distance)) View.VISIBLE else View.GONE
            // A null distance becomes empty text. The text is set even when the label is hidden,
            // so a recycled row never shows the previous city's distance.
            tvDistance.text = data.distance ?: ""
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any?>(view), this)
                        return
                    }
                    // The position is read when the tap happens; the city is the one captured when
                    // this listener was set in bind.
                    mViewImpl.onStationClick(adapterPosition, data)
                }
            })
        }

    }

}
