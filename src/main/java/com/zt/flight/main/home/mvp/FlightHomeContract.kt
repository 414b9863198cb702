package com.zt.flight.main.home.mvp

import com.zt.base.model.FlightAirportModel
import com.zt.flight.main.home.FlightFeedAdapter
import com.zt.flight.main.model.FlightSpecialFilterDate
import ctrip.android.login.manager.LoginManager

/** The flight home's feed: the presenter loads and merges the cards, the home shows them. */
interface FlightHomeContract {

    interface FlightHomeFeedCallback {
        fun showFeedList(adapter: FlightFeedAdapter)
    }

    interface FeedPresenter {
        /** loads the watched routes, price radars and special fares and merges them */
        fun fetchFeedList()
        fun clearMonitorOrders()
        fun reloadMonitorOrders()
        fun loadPriceRadar()
        /** special fares from [departCode] of tab [type], in the picked periods / weekdays */
        fun searchSpecialRoute(departCode: String, type: Int, periods: List<FlightSpecialFilterDate>?, dates: List<Int>?)
        fun getDepartCity(): FlightAirportModel

        /** the home's first feed request */
        fun requestFeed() = fetchFeedList()

        /** the watched routes changed in the store: show the feed again with them */
        fun refreshFeed() = reloadMonitorOrders()

        /** load the whole feed again (the watched routes from the server too) */
        fun reloadFeed() {
            clearMonitorOrders()
            fetchFeedList()
        }

        /** the watched routes are the signed-in user's */
        fun isLogin(): Boolean = LoginManager.safeGetUserModel() != null
    }
}
