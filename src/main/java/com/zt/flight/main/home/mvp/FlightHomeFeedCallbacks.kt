package com.zt.flight.main.home.mvp

import com.zt.flight.main.home.FlightFeedAdapter

/** The names the home fragment uses for the feed contract's parts. */
typealias FeedPresenter = FlightHomeContract.FeedPresenter
typealias FlightHomeFeedCallback = FlightHomeContract.FlightHomeFeedCallback

/** A feed callback that hears only what it overrides: the home takes the loaded feed in [onFeedLoaded]. */
open class FlightHomeFeedCallbackAdapter : FlightHomeContract.FlightHomeFeedCallback {

    override fun showFeedList(adapter: FlightFeedAdapter) {
        onFeedLoaded(adapter)
    }

    open fun onFeedLoaded(pack: FlightFeedAdapter) {
    }
}
