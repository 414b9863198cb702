/*
 * Shows a price-radar recommendation as a feed card and turns a tap on the card into a flight
 * search. The binder inflates the card and passes each response to the holder's bind. bind fills
 * in the image, route, date, the app's own vendor price, a price-difference tag and at most two
 * other vendors. A tap calls search, which uses isDomestic to build either a domestic FlightQuery
 * or an international GlobalFlightQuery, then opens the matching flight list from the current
 * activity.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zt.base.AppManager
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.db.TrainDBUtil
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.GlobalQuerySegment
import com.zt.base.model.flight.PriceRadarRecommendResponse
import com.zt.base.utils.DateUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.galmera.flight.model.FlightQuery
import com.zt.flight.main.helper.ActivityIntentBuilder

import me.drakeet.multitype.ItemViewBinder

class FlightHomeFeedRadarBinder : ItemViewBinder<PriceRadarRecommendResponse, FlightHomeFeedRadarBinder.FlightHomeFeedRadarHolder>() {

    override fun onBindViewHolder(holder: FlightHomeFeedRadarHolder, response: PriceRadarRecommendResponse) {
        holder.bind(response)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeFeedRadarHolder {
        val itemView = inflater.inflate(R.layout.layout_feed_radar_item, parent, false)
        return FlightHomeFeedRadarHolder(itemView)
    }

    /**
     * Views are looked up once in init. bind resets every view it shows conditionally, so a
     * recycled card keeps nothing from its previous response.
     */
    inner class FlightHomeFeedRadarHolder(itemView: View) : BaseViewHolder<PriceRadarRecommendResponse>(itemView) {
        private val image: ImageView
        private val routeText: ZTTextView
        private val priceText: ZTTextView
        private val dateText: TextView
        private val tagText: TextView
        private val vendorText1: TextView
        private val vendorDivider: View
        private val vendorText2: TextView

        init {
            image = findViewById(R.id.feed_radar_image)
            routeText = findViewById(R.id.feed_radar_route)
            priceText = findViewById(R.id.feed_radar_price)
            dateText = findViewById(R.id.feed_radar_date)
            tagText = findViewById(R.id.feed_radar_tag)
            vendorText1 = findViewById(R.id.feed_radar_vendor_1)
            vendorDivider = findViewById(R.id.feed_radar_vendor_divider)
            vendorText2 = findViewById(R.id.feed_radar_vendor_2)
        }

        override fun bind(`object`: PriceRadarRecommendResponse) {
            ImageLoader.displayWithGlide(context, image, `object`.imageUrl, R.drawable.bg_default_image_app_name)
            val vendorInfos = `object`.vendorPriceInfosWithoutZT
            val flightInfo = `object`.flightInfo

            routeText.text = flightInfo.departCityName + " - " + flightInfo.arriveCityName
            // substring(5) drops the first five characters of departDate. For a year-month-day
            // value, that removes the four-digit year and its separator, leaving month and day. A
            // departDate shorter than five characters throws StringIndexOutOfBoundsException.
            dateText.text = flightInfo.departDate.substring(5) + "   " + DateUtil.getWeek(flightInfo.departDate,1)
            val ztPrice = `object`.ztVendor.price

            // Unlike the monitor card, this price has no placeholder for zero, so a zero ztVendor
            // price is formatted like any other value.
            priceText.text = "<font color='#FD4D21'><small>¥</small><big>${PubFun.subZeroAndDot(ztPrice)}"
            // toInt truncates toward zero, so a diffPrice of 35.8 shows "35". The tag is visible
            // only when diffPrice is positive, so a zero or negative difference hides it.
            tagText.text = "${`object`.diffPrice.toInt()}"
            tagText.visibility = if (`object`.diffPrice > 0) View.VISIBLE else View.GONE

            // All three vendor views are hidden first. Otherwise a card reused from a response
            // with two vendors would keep stale entries when the new response has fewer.
            vendorText1.visibility = View.GONE
            vendorDivider.visibility = View.GONE
            vendorText2.visibility = View.GONE

            // A vendor price of exactly 0.0 drops the number, leaving the vendor name followed by
            // a space. A price of 120.0 is formatted through subZeroAndDot and appended after the
            // name.
            if (vendorInfos.size > 0) {
                val info = vendorInfos[0]
                val price = if (info.price == 0.0) "" else "${PubFun.subZeroAndDot(info.price)}"
                vendorText1.text = "${info.vendorName} $price"
                vendorText1.visibility = View.VISIBLE
            }
            // The divider appears only together with a second vendor, so it never follows a lone
            // entry. Vendors after the second are not shown.
            if (vendorInfos.size > 1) {
                val info = vendorInfos[1]
                val price = if (info.price == 0.0) "" else "${PubFun.subZeroAndDot(info.price)}"
                vendorText2.text = "${info.vendorName} $price"
                vendorDivider.visibility = View.VISIBLE
                vendorText2.visibility = View.VISIBLE
            }

            // The listener is rebuilt on every bind, so a tap always searches with the response
            // currently shown.
            itemView.setOnClickListener {
                search(`object`)
                UmengEventUtil.logTrace("",1)
            }
        }

        /**
         * Builds a one-way query from flightInfo and opens a flight list. The domestic and
         * international paths use different query types, entry pages and event names.
         */
        private fun search(`object`: PriceRadarRecommendResponse) {
            val flightInfo = `object`.flightInfo
            // The domestic query copies city names, codes and the date straight from flightInfo
            // and sets isRoundTrip to false.
            if (`object`.isDomestic) {
                val flightQuery = FlightQuery()
                flightQuery.fromPage = "radarRecommend"
                flightQuery.departCityName = flightInfo.departCityName
                flightQuery.departCityCode = flightInfo.departCityCode
                flightQuery.arriveCityName = flightInfo.arriveCityName
                flightQuery.arriveCityCode = flightInfo.arriveCityCode
                flightQuery.departDate = flightInfo.departDate
                flightQuery.isRoundTrip = false

                ActivityIntentBuilder.startFlightListActivity(AppManager.getAppManager().currentActivity(), flightQuery)
                UmengEventUtil.addUmentEventWatch("flt_home_bj_click")
            } else {
                // The international query has a single segment whose cities are looked up by code
                // through TrainDBUtil. Its segmentNo of 1 matches tripSegmentNo 1, with tripType 0
                // and one adult passenger.
                val segments = java.util.ArrayList<GlobalQuerySegment>()
                val segment = GlobalQuerySegment()
                segment.departCity = TrainDBUtil.getInstance().getFlightCityByCode(flightInfo.departCityCode)
                segment.arriveCity = TrainDBUtil.getInstance().getFlightCityByCode(flightInfo.arriveCityCode)
                segment.departDate = flightInfo.departDate
                segment.segmentNo = 1
                segments.add(segment)

                val flightQuery = GlobalFlightQuery()
                flightQuery.fromPage = "sybjintl"
                flightQuery.tripType = 0
                flightQuery.tripSegmentNo = 1
                flightQuery.adultCount = 1
                flightQuery.segmentList = segments

                ActivityIntentBuilder.startGlobalFlightListActivity(AppManager.getAppManager().currentActivity(), flightQuery)
                UmengEventUtil.addUmentEventWatch("intl_home_lowpricecard_click")
            }
        }
    }
}
