/*
 * Binds a home-list row that hosts a banner ad. loadTripAd can arrive before any view holder
 * exists, so runWithVhCreated either runs the ad load at once or queues it. onCreateViewHolder
 * then drains the queue once the holder is built. The ad is always loaded into the container of
 * the holder created most recently.
 */
package com.zt.flight.main.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zt.base.tripad.TripAdManager
import com.zt.base.tripad.data.TripAdPositionType
import com.zt.flight.R
import com.zt.flight.main.home.FlightHomeItem
import com.zt.flight.main.home.tool.VhCreateListener
import me.drakeet.multitype.ItemViewBinder

class FlightHomeAdTripBinder : ItemViewBinder<FlightHomeItem, FlightHomeAdTripBinder.FlightHomeAdTripHolder>() {

    /**
     * Each onCreateViewHolder call overwrites this, so a later ad load targets the last row built,
     * not necessarily the one on screen.
     */
    private lateinit var viewHolder: FlightHomeAdTripHolder

    /**
     * Actions waiting for the first holder; runWithVhCreated adds to it and onCreateViewHolder
     * empties it.
     */
    private val vhCreateListeners: ArrayList<VhCreateListener> = arrayListOf()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeAdTripHolder {
        val view = inflater.inflate(R.layout.layout_home_ad_trip_item, parent, false)
        viewHolder = FlightHomeAdTripHolder(view)
        // run the actions that were queued before the view holder existed
        val iterator = vhCreateListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onCreated()
            // Removing through the iterator means each queued action runs exactly once, on the
            // first holder created after it was queued; later holders replay nothing.
            iterator.remove()
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: FlightHomeAdTripHolder, item: FlightHomeItem) = holder.bind(item)

    inner class FlightHomeAdTripHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightHomeItem>(view) {

        var adContainer: FrameLayout = findViewById(R.id.flight_trip_ad_container) as FrameLayout

        override fun bind(item: FlightHomeItem) {
            // the ad content is filled in by loadTripAd
        }
    }

    /**
     * Loads the flight-home banner into the current holder's adContainer, or defers the load until
     * a holder exists.
     */
    fun loadTripAd(context: Context) {
        runWithVhCreated {
            TripAdManager.loadBannerAd(context, TripAdPositionType.FLIGHT_HOME_BANNER, viewHolder.adContainer)
        }
    }

    /**
     * The isInitialized check avoids reading the lateinit holder before assignment. The try only
     * covers an immediate call or the queuing itself. A queued action runs later inside
     * onCreateViewHolder, outside this catch.
     */
    private fun runWithVhCreated(function: () -> Unit) {
        try {
            if (::viewHolder.isInitialized) {
                function()
            } else {
                // queue the action until the view holder has been created
                vhCreateListeners.add(object : VhCreateListener {
                    override fun onCreated() {
                        function()
                    }
                })
            }
        } catch (e: Exception) {
        }
    }
}
