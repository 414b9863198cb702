/*
 * Shows one flight guide as a card in a multitype RecyclerView list. onCreateViewHolder inflates
 * the card layout, and onBindViewHolder hands each FlightFlyGuide to the holder. The holder fills
 * in the title, description and image, and makes a tap open the guide's jump link. Every entry
 * point first checks PatchDispatcher, and when a patch is returned it forwards its arguments there
 * instead of running its own logic.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ctrip.ubt.mobile.util.TypeConvertUtil
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.SYLog
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.main.model.FlightFlyGuide
import hotfix.patch.dispatch.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder

class FlightHomeGuideCardBinder : ItemViewBinder<FlightFlyGuide, FlightHomeGuideCardBinder.FlightHomeSpecialCardHolder>() {

    override fun onBindViewHolder(holder: FlightHomeSpecialCardHolder, item: FlightFlyGuide) {
        // a loaded hotfix patch replaces the method body
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(holder, item), this)
            return
        }
        holder.bind(item)
        SYLog.d("FlightHomeSpecialCardHolder.bind", "title:${item.title}")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSpecialCardHolder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as FlightHomeSpecialCardHolder
        }
        SYLog.d("FlightHomeSpecialCardHolder.create", "~~~")
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent
        // only supplies its layout params.
        val view = inflater.inflate(R.layout.layout_home_fly_guide_card, parent, false)
        return FlightHomeSpecialCardHolder(view)
    }

    inner class FlightHomeSpecialCardHolder(view: View) : BaseViewHolder<FlightFlyGuide>(view) {

        /**
         * The three child views are looked up once, when the holder is built, and are reused on
         * every bind.
         */
        private val titleView: ZTTextView = findViewById(R.id.flight_guide_card_title)
        private val descView: ZTTextView = findViewById(R.id.flight_guide_card_desc)
        private val imageView: ImageView = findViewById(R.id.flight_guide_card_image)

        override fun bind(item: FlightFlyGuide) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(item), this)
                return
            }
            titleView.text = item.title
            descView.text = item.desc
            ImageLoader.displayWithGlide(context, imageView, item.imageUrl)
            // The listener is set again on each bind so that a recycled holder opens the link of
            // the guide it now shows, not the link of an earlier guide.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(view), this)
                        return
                    }
                    URIUtil.openURI(context, item.jumpUrl)
                    // The tap is logged with the guide title, serialised to JSON, as the trace
                    // payload.
                    ZTUBTLogUtil.logTrace("", TypeConvertUtil.objectConvertToJson(item.title))
                }
            })
        }

    }

}
