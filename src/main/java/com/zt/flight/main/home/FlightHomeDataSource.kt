package com.zt.flight.main.home

import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.common.model.FlightMonitorListBean
import com.zt.flight.main.home.binder.FlightHomeAdTripBinder
import com.zt.flight.main.home.binder.FlightHomeFeedGlobalMonitorBinder
import com.zt.flight.main.home.binder.FlightHomeFeedInlandMonitorBinder
import com.zt.flight.main.home.binder.FlightHomeSpecialCardBinder
import com.zt.flight.main.model.FlightSpecialArea
import com.zt.flight.main.home.binder.FlightHomeFeedRadarBinder
import com.zt.flight.main.home.binder.FlightHomeFeedRouteBinder
import com.zt.flight.main.home.binder.FlightHomeFeedToolBarBinder
import com.zt.flight.main.home.binder.FlightHomeGuideCardBinder
import com.zt.flight.main.home.binder.FlightHomeSpecialLastGalleryBinder
import com.zt.flight.main.home.binder.FlightHomeTravelSubCardBinder
import com.zt.flight.main.model.FlightFlyGuide
import com.zt.flight.main.model.FlightSpecialLastGallery
import com.zt.flight.main.model.FlightTravelSubArea
import com.zt.flight.main.home.binder.FlightHomeGuideContainerBinder
import com.zt.flight.main.home.binder.FlightHomePayBinder
import com.zt.flight.main.home.binder.FlightHomeSearchBinder
import com.zt.flight.main.home.binder.FlightHomeSloganBinder
import com.zt.flight.main.home.binder.FlightHomeSpecialContainerBinder
import com.zt.flight.main.home.binder.FlightHomeTravelContainerBinder
import com.zt.flight.main.home.mvp.FeedPresenter
import com.zt.flight.main.model.FlightFlyGuideViewModel
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightToPayOrderResponse
import com.zt.flight.main.model.FlightTravelAreasViewModel
import com.zt.base.model.flight.PriceRadarRecommendResponse
import global.zt.flight.model.GlobalFlightMonitorListBean
import global.zt.flight.model.SpecialFlightTicketInfo
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The flight home list's rows and their binders: the search block, the unpaid order, the trip ad, the special-price,
 * travel-assistant and fly-guide blocks, the feed's cards and the slogan. The search block and the unpaid order card
 * report to the home through [homeCallBack]; the feed cards come from [feedPresenter].
 */
class FlightHomeDataSource(val feedPresenter: FeedPresenter, private val homeCallBack: HomeCallBack) {

    private val viewPools = FlightViewPools()
    private val searchBinder = FlightHomeSearchBinder(homeCallBack)
    private val tripAdBinder = FlightHomeAdTripBinder()

    fun getSearchBinder(): FlightHomeSearchBinder = searchBinder

    fun getTripAdBinder(): FlightHomeAdTripBinder = tripAdBinder

    init {
        // the cards inside the blocks: the blocks' lists share these registrations
        val pool = viewPools.getMultiTypePool()
        pool.register(FlightSpecialArea::class.java, FlightHomeSpecialCardBinder())
        pool.register(FlightSpecialLastGallery::class.java, FlightHomeSpecialLastGalleryBinder(viewPools))
        pool.register(FlightTravelSubArea::class.java, FlightHomeTravelSubCardBinder())
        pool.register(FlightFlyGuide::class.java, FlightHomeGuideCardBinder())
    }

    /** Registers each row type's binder on [adapter]. */
    fun register(adapter: MultiTypeAdapter) {
        adapter.register(FlightHomeSearchItem::class.java, searchBinder)
        adapter.register(FlightToPayOrderResponse::class.java, FlightHomePayBinder(homeCallBack))
        adapter.register(FlightHomeSloganItem::class.java, FlightHomeSloganBinder())
        adapter.register(FlightSpecialAreasViewModel::class.java, FlightHomeSpecialContainerBinder(viewPools))
        adapter.register(FlightTravelAreasViewModel::class.java, FlightHomeTravelContainerBinder(viewPools))
        adapter.register(FlightFlyGuideViewModel::class.java, FlightHomeGuideContainerBinder(viewPools))
        adapter.register(FlightFeedAdapter::class.java, FlightHomeFeedToolBarBinder(feedPresenter))
        adapter.register(PriceRadarRecommendResponse::class.java, FlightHomeFeedRadarBinder())
        adapter.register(SpecialFlightTicketInfo::class.java, FlightHomeFeedRouteBinder())
        adapter.register(FlightMonitorListBean.Order::class.java, FlightHomeFeedInlandMonitorBinder())
        adapter.register(GlobalFlightMonitorListBean.Order::class.java, FlightHomeFeedGlobalMonitorBinder())
        // the trip ad row is the plain FlightHomeItem; registered last so its subclasses find their own binders first
        adapter.register(FlightHomeItem::class.java, tripAdBinder)
    }

    /**
     * Whether a binder shows rows of [item]'s class. Not shown: the travel-assistant block, whose cards
     * (FlightTravelArea) have no binder.
     */
    fun isShown(item: Any): Boolean = item.javaClass in SHOWN_TYPES

    companion object {
        private val SHOWN_TYPES = setOf<Class<*>>(FlightHomeSearchItem::class.java, FlightToPayOrderResponse::class.java,
            FlightHomeSloganItem::class.java, FlightFlyGuideViewModel::class.java, FlightFeedAdapter::class.java, PriceRadarRecommendResponse::class.java, SpecialFlightTicketInfo::class.java,
            FlightMonitorListBean.Order::class.java, GlobalFlightMonitorListBean.Order::class.java, FlightSpecialAreasViewModel::class.java,
            FlightHomeItem::class.java)
    }
}
