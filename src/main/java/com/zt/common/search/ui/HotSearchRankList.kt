/*
 * A card that shows one ranked list (hotel, flight or scenic spot) under a styled header. The
 * layout is inflated into the view at construction, and setData then picks the icons, colours and
 * binder from the item's type string. Each binder logs a view trace, fills the header texts and
 * points three click targets at one link with one click trace. It then rebuilds the list container
 * with numbered child rows. The view can be bound again with new data, because each bind clears
 * the old rows first.
 */
package com.zt.common.search.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.uri.URIUtil
import com.zt.common.search.data.FlightRank
import com.zt.common.search.data.GlobalSearchRankItem
import com.zt.common.search.data.HotelRank
import com.zt.common.search.data.ScenicSpotRank
import com.zt.search.R

import kotlinx.android.synthetic.main.layout_hot_search_rank_list.*

class HotSearchRankList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    fun setData(data: GlobalSearchRankItem) {
        // Only these three type strings are handled; any other value leaves the whole card as it
        // was. Styling runs before the binder's null check, so a null rank gets new icons and
        // colours but keeps the previous texts, listeners and rows.
        when (data.type) {
            "hotel" -> {
                iv_bg_icon.setImage(HOTEL_ICON)
                // The four float arguments are corner radii: the first two are 8dp converted to
                // pixels and the last two are 0, so only one side of the header is rounded.
                head_container.background = BackgroundDrawableUtils.getBgFourOvalDrawable(intArrayOf(Color.parseColor(""), Color.parseColor("")), "",
                        AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), 0f, 0f)
                tv_title.setTextColor(Color.parseColor(""))
                tv_more.setTextColor(Color.parseColor(""))
                iv_arrow.setImage(HOTEL_ARROW)
                bindHotelRank(data.hotelRank)
            }
            "flight" -> {
                iv_bg_icon.setImage(FLIGHT_ICON)
                head_container.background = BackgroundDrawableUtils.getBgFourOvalDrawable(intArrayOf(Color.parseColor(""), Color.parseColor("")), "",
                        AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), 0f, 0f)
                tv_title.setTextColor(Color.parseColor(""))
                tv_more.setTextColor(Color.parseColor(""))
                iv_arrow.setImage(FLIGHT_ARROW)
                bindFlightRank(data.flightRank)
            }
            "scenicSpot"->{
                iv_bg_icon.setImage(SCENIC_ICON)
                head_container.background = BackgroundDrawableUtils.getBgFourOvalDrawable(intArrayOf(Color.parseColor(""), Color.parseColor("")), "",
                        AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), 0f, 0f)
                tv_title.setTextColor(Color.parseColor(""))
                tv_more.setTextColor(Color.parseColor(""))
                iv_arrow.setImage(SCENIC_ARROW)
                bindScenicSpotRank(data.scenicSpotRank)
            }
        }
    }
    // Returns early on a null rank. Otherwise it logs the view trace on every call, so binding the
    // same data twice logs twice.
    private fun bindFlightRank(rank: FlightRank?){
        if (rank == null) return
        ZTUBTLogUtil.logTrace(rank.ubtView)
        tv_title.text = rank.title
        tv_more.text = rank.moreText
        // The title link, arrow and bottom button share one link and one click trace. Each
        // listener replaces the one left by the previous bind, so only the current rank's link is
        // opened.
        tv_more.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        iv_arrow.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        tv_see_all.text = rank.bottomText
        tv_see_all.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        // Clearing first is needed because setData may run more than once; without it, rows from
        // the previous rank would stay above the new ones.
        ll_list_contaner.removeAllViews()
        // A null list leaves the container empty. Rank numbers are 1-based, so index 0 is shown as
        // 1 and index 9 as 10.
        rank.flightList?.forEachIndexed { index, item ->
            val flightItem = HotSearchFlightItem(context)
            flightItem.setData(item,index+1)
            ll_list_contaner.addView(flightItem)
        }
    }

    // Follows the same order as the flight binder: trace, header texts, the three shared click
    // targets, then a cleared and refilled list of scenic rows.
    private fun bindScenicSpotRank(rank: ScenicSpotRank?){
        if (rank == null) return
        ZTUBTLogUtil.logTrace(rank.ubtView)
        tv_title.text = rank.title
        tv_more.text = rank.moreText
        tv_more.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        iv_arrow.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        tv_see_all.text = rank.bottomText
        tv_see_all.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        ll_list_contaner.removeAllViews()
        rank.scenicSpotList?.forEachIndexed { index, item ->
            val scenicSpotItem = HotSearchScenicItem(context)
            scenicSpotItem.setData(item,index+1)
            ll_list_contaner.addView(scenicSpotItem)
        }
    }

    // Same steps as the other binders, for hotel rows. Setting the title after the more-text makes
    // no difference, since the two views are independent.
    private fun bindHotelRank(rank: HotelRank?){
        if (rank == null) return
        ZTUBTLogUtil.logTrace(rank.ubtView)
        tv_more.text = rank.moreText
        tv_title.text = rank.title
        tv_more.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        iv_arrow.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        tv_see_all.text = rank.bottomText
        tv_see_all.setOnClickListener {
            URIUtil.openURI(context, rank.moreUrl)
            ZTUBTLogUtil.logTrace(rank.ubtClick)
        }
        ll_list_contaner.removeAllViews()
        rank.hotelList?.forEachIndexed { index, item ->
           val hotelItem = HotSearchHotelItem(context)
           hotelItem.setData(item,index+1)
           ll_list_contaner.addView(hotelItem)
        }
    }

    // Inflates the layout into this FrameLayout. The synthetic view references used by setData
    // resolve against this tree, so they only work after construction has finished.
    init {
        View.inflate(context,R.layout.layout_hot_search_rank_list,this)
    }
    // Image locations for the header icon and the more-arrow, one pair per rank type, passed to
    // setImage by the matching setData branch.
    companion object{
        const val HOTEL_ICON = "https://images.cdn.example/rank_board/img_hotel@3x.png"
        const val HOTEL_ARROW = "https://images.cdn.example/rank_board/icon_hotel_more@3x.png"
        const val FLIGHT_ICON = "https://images.cdn.example/rank_board/img_airplane@3x.png"
        const val FLIGHT_ARROW = "https://images.cdn.example/rank_board/icon_airplane_more@3x.png"
        const val SCENIC_ICON = "https://images.cdn.example/rank_board/img_menpiao@3x%20.png"
        const val SCENIC_ARROW = "https://images.cdn.example/rank_board/icon_menpiao_more@3x.png"
    }
}
