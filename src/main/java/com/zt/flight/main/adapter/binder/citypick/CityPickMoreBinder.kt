/*
 * Renders the tappable "more" row of a multi-type city-pick list and reports taps on it to the
 * pick callback. onCreateViewHolder inflates the row layout, and onBindViewHolder passes each item
 * to Holder.bind, which installs the click listener. The listener reads mViewImpl and
 * adapterPosition only when the tap happens, so a callback assigned after binding still receives
 * later taps.
 */
package com.zt.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.flight.R
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.main.adapter.binder.citypick.model.CityPickMore
import patch.runtime.dispatch.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder

// Every member first asks the hot-patch dispatcher; a registered patch replaces the body.
class CityPickMoreBinder(mViewImpl: CityPickContract.CityPickCallback)
    : ItemViewBinder<CityPickMore, CityPickMoreBinder.Holder>() {

    /**
     * The callback stays mutable after construction; every tap goes through this getter, so a
     * reassigned value takes effect without rebinding any rows.
     */
    var mViewImpl: CityPickContract.CityPickCallback = mViewImpl
        get() {
            if (PatchDispatcher.getTarget("", 3) != null) {
                return PatchDispatcher.getTarget("", 3).dispatch(3, arrayOf<Any>(), this) as CityPickContract.CityPickCallback
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getTarget("", 4) != null) {
                PatchDispatcher.getTarget("", 4).dispatch(4, arrayOf<Any>(value), this)
                return
            }
            field = value
        }

    override fun onBindViewHolder(holder: Holder, data: CityPickMore) {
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
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        val view = inflater.inflate(R.layout.item_city_pick_more, parent, false)
        return Holder(view)
    }

    inner class Holder(itemView: View) : BaseViewHolder<CityPickMore>(itemView) {

        override fun bind(data: CityPickMore) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any>(data), this)
                return
            }
            // Each bind replaces the previous listener, so a recycled holder never reports the
            // item it showed before.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any?>(view), this)
                        return
                    }
                    // adapterPosition is read at click time and so follows later inserts or
                    // removals; data is the item captured at bind time.
                    mViewImpl.onMoreClick(adapterPosition, data)
                }
            })
        }

    }

}
