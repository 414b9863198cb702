/*
 * Shows the special areas as a nested grid inside one home list row. The binder inflates the
 * container and passes each FlightSpecialAreasViewModel to its inner holder. The holder owns a
 * MultiTypeAdapter and a grid that share pools from the injected FlightViewPools. On bind it
 * rebuilds its item list, collapsing more than three areas into two cards plus a gallery entry.
 * The column count comes from SpanCountConfig, which the card binder also reads to pick card
 * colours.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zt.base.utils.PubFun
import com.zt.base.widget.GridSpacingItemDecoration
import com.zt.flight.R
import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightSpecialLastGallery

import patch.runtime.hook.PatchDispatcher

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class FlightHomeSpecialContainerBinder(private val recycledPool: FlightViewPools) : ItemViewBinder<FlightSpecialAreasViewModel, FlightHomeSpecialContainerBinder.FlightHomeSpecialContainerHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSpecialContainerHolder {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(inflater, parent), this) as FlightHomeSpecialContainerHolder
        }
        val view = inflater.inflate(R.layout.layout_home_special_container, parent, false)
        return FlightHomeSpecialContainerHolder(view)
    }

    override fun onBindViewHolder(holder: FlightHomeSpecialContainerHolder, item: FlightSpecialAreasViewModel) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(holder, item), this)
            return
        }
        holder.bind(item)
    }

    /**
     * Declared inner so each holder can reach the binder's recycledPool.
     */
    inner class FlightHomeSpecialContainerHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightSpecialAreasViewModel>(view) {

        private val recyclerView = findViewById(R.id.flight_home_special_recycler_view) as RecyclerView
        /**
         * Starts empty with the shared type pool; the real list is assigned in bind.
         */
        private val adapter = MultiTypeAdapter(emptyList<Any>(), recycledPool.getMultiTypePool())
        private val items = ArrayList<Any>()

        init {
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            // The span count is read once here, so a later change affects only holders created
            // afterwards.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SpanCountConfig.getSpanCount())
            recyclerView.addItemDecoration(GridSpacingItemDecoration(SpanCountConfig.getSpanCount(), PubFun.dip2px(recyclerView.context, 5f), false))
            recyclerView.setRecycledViewPool(recycledPool.getRecycledViewPool())
        }

        override fun bind(item: FlightSpecialAreasViewModel) {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(item), this)
                return
            }
            // With 5 areas the grid shows areas 0 and 1 plus a gallery of the last 3; with 3 or
            // fewer every area is shown directly.
            val itemCount = item.specialPriceAreas.size
            // The same list object is cleared and refilled each bind and then given to the
            // adapter, so a full notifyDataSetChanged is used.
            items.clear()
            // More than three areas: show the first two and group the rest into a gallery
            if (itemCount > 3) {
                items.addAll(item.specialPriceAreas.take(2))
                items.add(FlightSpecialLastGallery(item.specialPriceAreas.takeLast(itemCount - 2)))
            } else {
                items.addAll(item.specialPriceAreas)
            }
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    companion object SpanCountConfig {
        /**
         * Default of three columns, reached through getSpanCount so a redirect can supply another
         * value.
         */
        private var spanCount: Int = 3

        fun getSpanCount(): Int {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                return PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any>(), this) as Int
            }
            return spanCount
        }

    }

}
