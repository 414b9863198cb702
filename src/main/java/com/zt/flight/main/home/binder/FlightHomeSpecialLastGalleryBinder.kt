/*
 * Shows a gallery of special price areas inside a flipper, one page per area. The binder inflates
 * the gallery layout and hands each bound gallery to its holder. On each bind the holder empties
 * the flipper and builds a fresh single-item RecyclerView for every area in order. Each page's
 * MultiTypeAdapter draws item types from the shared pool held by viewPools, so the area's own
 * binder must be registered there. Each entry point first checks PatchDispatcher.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.SYLog
import com.zt.flight.R
import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.main.home.component.FlightHomeFlipper
import com.zt.flight.main.model.FlightSpecialLastGallery
import hotfix.patch.runtime.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FlightHomeSpecialLastGalleryBinder(private val viewPools: FlightViewPools) : ItemViewBinder<FlightSpecialLastGallery, FlightHomeSpecialLastGalleryBinder.FlightHomeSpecialLastGalleryHolder>() {


    override fun onBindViewHolder(holder: FlightHomeSpecialLastGalleryHolder, gallery: FlightSpecialLastGallery) {
        // An installed hot-fix patch takes over the call
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(holder, gallery), this)
            return
        }
        holder.bind(gallery)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSpecialLastGalleryHolder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(inflater, parent), this) as FlightHomeSpecialLastGalleryHolder
        }
        return FlightHomeSpecialLastGalleryHolder(inflater.inflate(R.layout.layout_home_special_gallery, parent, false),inflater)
    }


    inner class FlightHomeSpecialLastGalleryHolder(view: View, inflater: LayoutInflater) : BaseViewHolder<FlightSpecialLastGallery>(view) {

        /**
         * view flipper that switches between the special price areas
         */
        private val viewFlipper: FlightHomeFlipper = findViewById(R.id.flight_home_special_gallery_view_flipper) as FlightHomeFlipper
        val inflater: LayoutInflater = inflater
            get() {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(), this) as LayoutInflater
                }
                return field
            }

        init {
            // Set once per holder rather than per bind, so every page flipped in afterwards
            // overshoots slightly.
            viewFlipper.getInAnimation().setInterpolator(OvershootInterpolator(0.7f))
        }

        override fun bind(gallery: FlightSpecialLastGallery) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(gallery), this)
                return
            }
            // The holder is reused across binds, so old pages are dropped first; otherwise pages
            // from an earlier gallery would stay in the flipper alongside the new ones.
            viewFlipper.removeAllViews()
            gallery.specialPriceAreas.forEachIndexed { index, area ->
                area.style = if(index % 2 == 0) { "orange" } else { "violet" }
                // A new RecyclerView is created for every page on every bind; nothing is reused
                // from the previous bind.
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    // Keeps the inner list from taking nested scroll events from the outer home
                    // list.
                    isNestedScrollingEnabled = false
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Each page's list holds exactly one element, the area for that page.
                    val items: MutableList<Any> = Items()
                    items.add(area)
                    adapter = MultiTypeAdapter(items, viewPools.getMultiTypePool())
                }.run { viewFlipper.addView(this) }.also { SYLog.d("FlightHomeSpecialLastGalleryBinder create recyclerView")}
            }
        }
    }
}
