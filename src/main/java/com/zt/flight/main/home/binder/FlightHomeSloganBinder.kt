/*
 * Shows a fixed slogan image on the home page and opens a page with the slogan click track code
 * when it is tapped. The image and the click listener are set once, in the holder's init, so
 * binding leaves the view unchanged for every item.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zt.base.utils.ImageLoader
import com.zt.flight.R
import com.zt.flight.constants.FlightConstants
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.home.FlightHomeSloganItem
import me.drakeet.multitype.ItemViewBinder

class FlightHomeSloganBinder : ItemViewBinder<FlightHomeSloganItem, FlightHomeSloganBinder.FlightHomeSloganHolder>() {

    override fun onBindViewHolder(holder: FlightHomeSloganHolder, item: FlightHomeSloganItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSloganHolder {
        val view = inflater.inflate(R.layout.layout_flight_slogan, parent, false)
        return FlightHomeSloganHolder(view)
    }

    inner class FlightHomeSloganHolder(view: View) :
        FlightHomeHeaderFooterBaseViewHolder<FlightHomeSloganItem>(view) {

        private var imageView: ImageView = findViewById(R.id.img_flight_slogan)

        /**
         * Left empty: nothing in the view depends on the item's data.
         */
        override fun bind(item: FlightHomeSloganItem) {
        }

        init {
            // Loaded once for each created holder, not on each bind, so a recycled holder keeps
            // its image.
            ImageLoader.displayWithGlide(context, imageView, FlightConstants.ImageUrls.FLIGHT_SLOGAN)
            imageView.setOnClickListener {
                ActivityIntentBuilder.start(context, "", FlightConstants.TrackCodes.SLOGAN_CLICK)
            }
        }
    }
}
