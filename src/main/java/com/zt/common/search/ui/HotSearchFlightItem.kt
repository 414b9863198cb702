/*
 * Shows one flight in a ranked hot-search list. The view inflates its layout into itself once, at
 * construction. After that, setData fills in the flight image, the shared rank badge, the route,
 * the date, the weekday and the price. It also sets a click handler that logs a trace event and
 * then opens the item's jump link. Each call looks up the child views again, so the same view can
 * be rebound to another item.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.uc.RemoteImageView
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTRoundImageView
import com.zt.base.widget.ZTTextView
import com.zt.common.search.data.FlightItem
import com.zt.search.R

class HotSearchFlightItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val FLIGHT_ICON = "https://cdn.example/img/hot_search/img_feiji@3x.png"
        const val RANK_BG = "https://cdn.example/img/hot_search/img_paiming@3x.png"

    }


    init {
        View.inflate(context, R.layout.layout_hot_search_flight_item, this)
    }

    fun setData(data: FlightItem, rank: Int) {
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_flight), data.imageUrl)
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), RANK_BG)
        // The rank is shown exactly as passed, with no offset: a rank of 1 shows "1".
        findViewById<ZTTextView>(R.id.tv_rank).text = rank.toString()
        findViewById<ZTTextView>(R.id.tv_from).text = data.from
        findViewById<ZTTextView>(R.id.tv_to).text = data.to
        findViewById<RemoteImageView>(R.id.iv_flight_icon).setImage(FLIGHT_ICON)
        findViewById<ZTTextView>(R.id.tv_date).text = data.departure
        findViewById<ZTTextView>(R.id.tv_weekday).text = data.weekday
        // The separator shows only when both parts beside it have text. For example, a departure
        // with an empty weekday hides it.
        if (StringUtil.strIsNotEmpty(data.weekday) && StringUtil.strIsNotEmpty(data.departure)) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.line).visibility = View.GONE
        }

        findViewById<ZTTextView>(R.id.tv_price).text = data.price
        // Setting a listener replaces the one from any earlier setData call, so a click opens the
        // most recently bound flight.
        setOnClickListener {
            ZTUBTLogUtil.logTrace("search_list_flight_sku_click")
            URIUtil.openURI(context, data.jumpUrl)
        }


    }


}
