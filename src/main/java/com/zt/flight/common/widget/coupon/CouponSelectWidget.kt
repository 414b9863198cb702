package com.zt.flight.common.widget.coupon

import android.app.Activity
import android.view.View
import com.zt.flight.main.home.component.HomeCouponExtraInfoAdapter
import com.zt.flight.main.model.coupon.FlightCouponIndexItem

/**
 * The coupon bar of the flight home's search block. The coupons come from the marketing service, which the app
 * does not hold (no request, answer model or service code of it stands anywhere): as a plain stand-in the bar
 * stays hidden, i.e. the user has no coupon to show.
 */
object CouponSelectWidget {

    interface CouponSelectListener {
        fun onClose()
        fun onCouponSelected(item: FlightCouponIndexItem?)
    }

    /** The page the "share to win money" plaster opens: empty while no campaign runs (no marketing service here). */
    @JvmStatic
    fun getShareWinMoneyDogSkinPlasterUrl(): String = ""

    @JvmStatic
    fun loadCoupon(activity: Activity, container: View?, couponType: Int, pageId: String, extraInfo: HomeCouponExtraInfoAdapter?) {
        container?.visibility = View.GONE
    }
}
