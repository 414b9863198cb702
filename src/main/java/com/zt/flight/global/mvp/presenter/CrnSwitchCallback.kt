/*
 * Callback that, on success, converts the returned object with fastjson and opens a CRN page with
 * the result through CRNUtil, using the context passed at construction.
 */
package com.zt.flight.global.mvp.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zt.base.business.ZTCallbackBase
import com.zt.base.crn.util.CRNUtil
import com.zt.base.model.flight.FlightUserCouponInfo
import global.zt.flight.model.GlobalFlightQuery
import global.zt.flight.model.GlobalFlightGroup
import hotfix.patch.dispatcher.PatchDispatcher

class CrnSwitchCallback constructor(private val query: GlobalFlightQuery, private val text1: String, private val text2: String, private val group: GlobalFlightGroup, private val otherGroup: GlobalFlightGroup?, private val couponInfo: FlightUserCouponInfo?, private val context: Context) : ZTCallbackBase<Any>() {
    override fun onSuccess(`object`: Any?) {
        // an installed hot-fix patch takes over this method
        if (PatchDispatcher.getDispatcher("", 1) != null) {
            // Returning here keeps the default page switch from also running after the patch has
            // handled the call.
            PatchDispatcher.getDispatcher("", 1).accessDispatch(1, arrayOf(`object`), this)
            return
        }
        // A null result opens no page.
        `object`?.let {
            // If the converted value is not a JSONObject, for example when a list comes back as a
            // JSONArray, the safe cast passes null as the page data.
            CRNUtil.switchCRNPageWithData(context, "", JSON.toJSON(it) as? JSONObject)
        }
    }
}
