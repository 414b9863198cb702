package com.zt.flight.main.home.component

/** Page information the flight home hands to the coupon bar with its request (the page name of the home). */
abstract class HomeCouponExtraInfoAdapter {
    open fun getERSPageName(): String? = null
}
