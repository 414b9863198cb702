/*
 * Listens to the coupon selection widget. Closing does nothing beyond a patch check, while
 * selecting a coupon records an analytics event and a trace through UmengEventUtil.
 */
package com.zt.flight.main.home.component

import com.zt.base.utils.UmengEventUtil
import com.zt.flight.common.widget.coupon.CouponSelectWidget.CouponSelectListener
import com.zt.flight.main.model.coupon.FlightCouponIndexItem
import hotfix.patch.dispatch.PatchDispatcher

class CouponSelectHandler internal constructor() : CouponSelectListener {
    override fun onClose() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(), this)
        }
    }

    override fun onCouponSelected(item: FlightCouponIndexItem?) {
        // When PatchDispatcher supplies a patch for index 2, the coupon is handed to it and the
        // logging below is skipped.
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2)!!.dispatch(2, arrayOf<Any?>(item), this)
            return
        }
        UmengEventUtil.addUmentEventWatch("")
        UmengEventUtil.logTrace("")
    }

}
