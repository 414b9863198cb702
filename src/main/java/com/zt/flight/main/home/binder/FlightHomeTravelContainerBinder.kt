/*
 * Binds a travel-areas model into a card with a title, a main grid of travelAssistants and a row
 * of at most four sub-assistants. Both adapters are created once per holder with empty lists and
 * the shared type pool from viewPools. Both lists also use the shared recycled view pool. Each
 * bind swaps in new items and calls notifyDataSetChanged. The sub row's span count and decoration
 * are recomputed on every bind so the row fits the number of cards shown. The sub list's layout
 * manager is cast to GridLayoutManager, so it must already be set, with that type, before bind
 * runs.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.utils.PubFun
import com.zt.base.widget.GridSpacingItemDecoration
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.main.home.tool.FlightHomeTravelSubItemDecoration
import com.zt.flight.main.model.FlightTravelAreasViewModel
import hotfix.patch.runtime.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class FlightHomeTravelContainerBinder(private val viewPools: FlightViewPools) : ItemViewBinder<FlightTravelAreasViewModel, FlightHomeTravelContainerBinder.FlightHomeTravelContainerHolder>() {

    override fun onBindViewHolder(holder: FlightHomeTravelContainerHolder, model: FlightTravelAreasViewModel) {
        // An installed hot-fix patch takes over the call
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(holder, model), this)
            return
        }
        holder.bind(model)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeTravelContainerHolder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(inflater, parent), this) as FlightHomeTravelContainerHolder
        }
        return FlightHomeTravelContainerHolder(
            inflater.inflate(R.layout.layout_home_travel_container, parent, false))
    }


    inner class FlightHomeTravelContainerHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightTravelAreasViewModel>(view) {

        private val titleView: ZTTextView = findViewById(R.id.flight_home_travel_container_title) as ZTTextView
        private val recyclerView: RecyclerView = findViewById(R.id.flight_home_travel_recycler_view) as RecyclerView
        private val subRecyclerView: RecyclerView = findViewById(R.id.flight_home_travel_sub_recycler_view) as RecyclerView

        /**
         * Stays empty until the first bind supplies travelAssistants.
         */
        private val adapter: MultiTypeAdapter = MultiTypeAdapter(emptyList<Any>(), viewPools.getMultiTypePool())

        private val subAdapter: MultiTypeAdapter = MultiTypeAdapter(emptyList<Any>(), viewPools.getMultiTypePool())

        init {
            recyclerView.apply {
                adapter = this@FlightHomeTravelContainerHolder.adapter
                isNestedScrollingEnabled = false
                // Spacing decoration built for two spans with a 7dp gap converted to pixels; it is
                // added once here, not on each bind.
                addItemDecoration(GridSpacingItemDecoration(2, PubFun.dip2px(context, 7.0f), false))
                // Sharing one recycled view pool lets item views move between this holder's lists
                // and other lists using the same pool.
                setRecycledViewPool(viewPools.getRecycledViewPool())
            }
            subRecyclerView.apply {
                adapter = subAdapter
                isNestedScrollingEnabled = false
                setRecycledViewPool(viewPools.getRecycledViewPool())
            }

        }

        override fun bind(model: FlightTravelAreasViewModel) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(model), this)
                return
            }
            titleView.text = model.tasTitle
            adapter.setItems(model.travelAssistants)
            adapter.notifyDataSetChanged()
            val size = model.travelSubAssistants.size
            // Only the first four sub-assistants are shown: 6 entries become the first 4, while 3
            // stay 3; subList is a view over the model's list, not a copy.
            val travelSubAssistants = if (size > 4) model.travelSubAssistants.subList(0, 4) else model.travelSubAssistants
            subRecyclerView.apply {
                val manager = layoutManager as GridLayoutManager
                // GridLayoutManager rejects a span count below 1, so an empty list still gets 1
                // span; with 3 entries the row has 3 equal columns.
                manager.spanCount = travelSubAssistants.size.coerceAtLeast(1)
                // Removes the decoration from the previous bind so spacing does not stack up on
                // rebinds; this relies on the sub list only ever holding this one decoration, at
                // index 0.
                if (itemDecorationCount > 0) removeItemDecorationAt(0)
                addItemDecoration(FlightHomeTravelSubItemDecoration(context, travelSubAssistants.size))
            }
            // Items are set after the span count and decoration change, so the refresh lays out
            // with the new column count.
            subAdapter.setItems(travelSubAssistants)
            subAdapter.notifyDataSetChanged()
        }
    }
}
