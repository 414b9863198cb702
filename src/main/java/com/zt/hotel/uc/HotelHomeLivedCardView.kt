/*
 * Shows a dismissible card for a hotel the user stayed at before, filled from a
 * HotelLivedRecommendModel. setQueryModel and setData keep only non-null arguments, and setData
 * also writes the title, name, logo and price into the inflated layout. Tapping the card hides it,
 * opens hotel detail with the stored query model and hotel item, then logs an event, while the
 * close icon only hides the card.
 */
package com.zt.hotel.uc

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.base.utils.UmengEventUtil
import com.weltarex.bus.widget.RoundImageView
import com.zt.base.widget.ZTTextView
import com.zt.hotel.R
import com.zt.hotel.model.HotelLivedRecommendModel
import com.zt.hotel.model.HotelQueryModel

/**
 * 住过的酒店推荐卡片
 */
class HotelHomeLivedCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Both fields stay null until their setter gets a non-null value, and the click handler passes
     * them on even while they are still null.
     */
    private var queryModel: HotelQueryModel? = null
    private var livedRecommendModel: HotelLivedRecommendModel? = null

    init {
        View.inflate(context, R.layout.layout_hotel_home_lived_recommend, this)
        setOnClickListener {
            visibility = View.GONE
            com.zt.hotel.navigation.HotelNavigator.openHotelDetail(
                context, queryModel, livedRecommendModel?.tyHotelItem, null, "", 0
            )
            val params = hashMapOf<String, String>()
            params[""] = ""
            UmengEventUtil.logTrace("", params)
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * Each section is skipped when its part of the model is null, so those views keep whatever
     * they showed before.
     */
    private fun bindContent() {
        livedRecommendModel?.title?.let {
            findViewById<ZTTextView>(R.id.tvTitle).text = it.title
        }
        livedRecommendModel?.tyHotelItem?.let {
            findViewById<ZTTextView>(R.id.tvHotelName).text = it.name
            ImageLoader.getInstance(context).display(
                findViewById<RoundImageView>(R.id.ivHotelLogo),
                it.logo, R.drawable.hotel_bg_query_default_image
            )
            // A price of exactly 0.0 shows empty text instead of a number.
            if (it.realPrice == 0.0) {
                findViewById<ZTTextView>(R.id.tvHotelPrice).text = ""
            } else {
                val priceSpan = SpannableStringBuilder("${PubFun.subZeroAndDot(it.realPrice)}")
                // Only the first character of the formatted price is drawn at 13dp; the rest keeps
                // the view's own text size.
                priceSpan.setSpan(AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<ZTTextView>(R.id.tvHotelPrice).text = priceSpan
            }
        }

    }

    /**
     * A null argument is ignored, so the previously bound content stays on screen.
     */
    fun setData(livedRecommendModel: HotelLivedRecommendModel?) {
        livedRecommendModel?.let {
            this@HotelHomeLivedCardView.livedRecommendModel = it
            bindContent()
        }
    }

    fun setQueryModel(queryModel: HotelQueryModel?) {
        queryModel?.let {
            this@HotelHomeLivedCardView.queryModel = it
        }
    }
}
