/*
 * Binds each SpecialFlightTicketInfo in a MultiType list to a low-price route card, and turns a
 * tap on the card into a flight-list search. The holder looks up its views once when it is built.
 * Each bind then fills the image, dates, route, price, discount, tag and the tag row, and replaces
 * the click listener. On a tap, startFlightQuery builds a GlobalFlightQuery when isDomestic is
 * false and a FlightQuery when it is true, then opens the list from the current activity and logs
 * trace and Umeng events.
 */
package com.zt.flight.main.home.binder

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.zt.base.AppManager
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.crn.util.CRNUtil
import com.zt.base.db.TrainDBUtil
import com.zt.base.model.FlightAirportModel
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.GlobalQuerySegment
import com.zt.base.utils.DateUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.UmengEventUtil
import com.zt.base.widget.FlowLayout
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import global.zt.flight.model.SpecialFlightTicketInfo
import com.galmera.flight.model.FlightQuery
import com.zt.flight.main.helper.ActivityIntentBuilder
import me.drakeet.multitype.ItemViewBinder

class FlightHomeFeedRouteBinder :
        ItemViewBinder<SpecialFlightTicketInfo, FlightHomeFeedRouteBinder.FlightHomeFeedRouteHolder>() {

    override fun onBindViewHolder(holder: FlightHomeFeedRouteHolder, item: SpecialFlightTicketInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            FlightHomeFeedRouteHolder(inflater.inflate(R.layout.layout_feed_route_item, parent, false))

    /**
     * Looks up every child view once, when the holder is created, so that bind only changes
     * content on a recycled holder.
     */
    inner class FlightHomeFeedRouteHolder(view: View) : BaseViewHolder<SpecialFlightTicketInfo>(view) {

        // Holds whichever view createTagView made last. It is lateinit, so reading it before the
        // first createTagView call throws UninitializedPropertyAccessException.
        private lateinit var dynamicTagView: TextView

        private val imageLoader = ImageLoader.getInstance()
        private val imageView = findViewById(R.id.image_view) as ImageView
        private val fromAndToView = findViewById(R.id.from_and_to) as TextView
        private val priceView = findViewById(R.id.price) as ZTTextView
        private val dateView = findViewById(R.id.date) as TextView
        private val discountView = findViewById(R.id.route_discount) as TextView
        private val tagContainer = findViewById(R.id.tag_container) as FlowLayout
        private val tagView = findViewById(R.id.tv_tag) as TextView

        init {
            SYLog.error("FeedBinder route.init")
        }

        override fun bind(item: SpecialFlightTicketInfo) {
            SYLog.error("FeedBinder route.bind")
            ImageLoader.displayWithGlide(context, imageView, item.arrCityImgUrl,
                    R.drawable.bg_default_image_app_name)
            // A null or empty backDateTime marks a one-way card, which shows goDateTime from its
            // sixth character on plus the weekday DateUtil gets from it. Otherwise both dates are
            // shown, each cut the same way.
            if (item.backDateTime.isNullOrEmpty()) {
                dateView.text = "${item.goDateTime.substring(5)}   ${DateUtil.getWeek(item.goDateTime, 1)}"
            } else {
                dateView.text = "${item.goDateTime.substring(5)}" + "${item.backDateTime.substring(5)}"
            }
            fromAndToView.text = "${item.depCityName}" + "${item.arrCityName}"
            priceView.text = "<font color='#FD4D21'><small>¥</small><big>${PubFun.subZeroAndDot(item.price)}"
            discountView.text = item.discount
            // The discount label is hidden when the text is null or empty, so an empty item leaves
            // no blank gap.
            discountView.visibility = if (item.discount.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (item.tag.isNullOrEmpty()) {
                tagView.visibility = View.GONE
            } else {
                tagView.visibility = View.VISIBLE
                tagView.text = item.tag
            }

            // Holders are reused for other items, so the old tags must be cleared first or they
            // would pile up with each bind.
            tagContainer.removeAllViews()
            if (!item.arrCityDes.isNullOrEmpty()) {
                item.arrCityDes.split("").forEach {
                    // createTagView also stores the new view in dynamicTagView, so the next line
                    // adds the same view that just got its text.
                    createTagView().text = it
                    tagContainer.addView(dynamicTagView)
                }
            }


            // The listener is set again on every bind and captures this item, so a recycled holder
            // opens the query for the item it shows now.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startFlightQuery(item)
                    // Trace code 2 is logged when the target is exactly "FlightList", and 3 for
                    // any other target, null included. The Umeng event name depends only on
                    // isDomestic.
                    if ("FlightList" == item.target) {
                        UmengEventUtil.logTrace("", 2)
                    } else {
                        UmengEventUtil.logTrace("", 3)
                    }
                    UmengEventUtil.addUmentEventWatch(if (item.isDomestic) "flt_home_lowprice_inland" else "flt_home_lowprice_international")
                }
            })
        }

        // Builds a new styled TextView on each call, stores it in dynamicTagView and returns it.
        // The margins are raw pixels, while the text size is 3sp changed to pixels with the screen
        // metrics and then set in pixel units.
        private fun createTagView(): TextView {
            dynamicTagView = TextView(context)
            dynamicTagView.background = context.resources.getDrawable(R.drawable.flight_tag_bg_black)
            dynamicTagView.setTextColor(context.resources.getColor(R.color.white))
            dynamicTagView.compoundDrawablePadding = 10
            dynamicTagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3F, context.resources.displayMetrics))
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(5, 2, 5, 2)
            dynamicTagView.layoutParams = lp
            return dynamicTagView
        }

        // International routes look up both cities by name in the local database and build segment
        // 1, plus segment 2 for a round trip. Domestic routes pass the item's codes, names and
        // dates straight into FlightQuery. Both paths mark the source page "lowprice" and open
        // from the activity AppManager reports as current.
        private fun startFlightQuery(info: SpecialFlightTicketInfo) {
            if (!info.isDomestic) {
                val departCity = TrainDBUtil.getInstance().getFligtCityByName(info.depCityName)
                val arrivalCity = TrainDBUtil.getInstance().getFligtCityByName(info.arrCityName)

                val segmentList = ArrayList<GlobalQuerySegment>()
                segmentList.add(buildSegment(1, info.goDateTime, departCity, arrivalCity))

                val globalQuery = GlobalFlightQuery()
                globalQuery.setFromPage("lowprice")
                if (TextUtils.isEmpty(info.backDateTime)) {
                    // tripType is 0 for one-way and 1 for a round trip, and a return segment is
                    // added only in the second case.
                    globalQuery.tripType = 0
                } else {
                    globalQuery.tripType = 1
                    segmentList.add(buildSegment(2, info.backDateTime, departCity, arrivalCity))
                }
                // The search always starts at the first segment with one adult passenger.
                globalQuery.tripSegmentNo = 1
                globalQuery.adultCount = 1
                globalQuery.segmentList = segmentList
                ActivityIntentBuilder.openFlightList(AppManager.getAppManager().currentActivity(), globalQuery)
            } else {
                val query = FlightQuery()
                query.setFromPage("lowprice")
                query.departCityCode = info.depCityCode
                query.arriveCityCode = info.arrCityCode
                query.departCityName = info.depCityName
                query.arriveCityName = info.arrCityName
                query.departDate = info.goDateTime
                query.nextDepartDate = info.backDateTime
                // Round trip is set when backDateTime is not empty, matching the date shown on the
                // card.
                query.setRoundTrip(!TextUtils.isEmpty(info.backDateTime))
                ActivityIntentBuilder.openFlightList(AppManager.getAppManager().currentActivity(), query)
            }
        }

        // Looks up both cities by code and writes their names, codes and 1/0 international flags,
        // with the round-trip flag, into a JSON payload for the CRN bargain-search page. Any
        // exception thrown while building the payload or switching pages is printed and caught, so
        // the page just does not open.
        private fun openCrnSearchPage(info: SpecialFlightTicketInfo) {
            try {
                val departCity = TrainDBUtil.getInstance().getFlightCityByCode(info.depCityCode)
                val arrivalCity = TrainDBUtil.getInstance().getFlightCityByCode(info.arrCityCode)
                val data = JSONObject()
                data["departureCityName"] = departCity.cityName
                data["departureCityCode"] = departCity.cityCode
                data["departureInternational"] = if (departCity.isGlobalCity) 1 else 0
                data["arrivalCityName"] = arrivalCity.cityName
                data["arrivalCityCode"] = arrivalCity.cityCode
                data["arrivalInternational"] = if (arrivalCity.isGlobalCity) 1 else 0
                data["isRoundTrip"] = info.isRoundTrip
                data["fromPage"] = "lowprice"
                CRNUtil.switchCRNPageWithData(context,
                        "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1&initialPage=barginSearch",
                        data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Segment 1 keeps the route direction, and segment 2 swaps the cities so it flies back
        // from arrival to departure. Any other segmentNo leaves the cities and date unset and
        // records only the number.
        private fun buildSegment(segmentNo: Int, date: String, departCity: FlightAirportModel, arriveCity: FlightAirportModel): GlobalQuerySegment {
            val segment = GlobalQuerySegment()
            if (segmentNo == 1) {
                segment.departCity = departCity.clone()
                segment.arriveCity = arriveCity.clone()
                segment.departDate = date
            } else if (segmentNo == 2) {
                segment.departCity = arriveCity.clone()
                segment.arriveCity = departCity.clone()
                segment.departDate = date
            }
            segment.segmentNo = segmentNo
            return segment
        }

        // Gives access to the shared ImageLoader instance. bind itself loads the image through the
        // static displayWithGlide.
        fun getImageLoader(): ImageLoader {
            return imageLoader
        }
    }
}
