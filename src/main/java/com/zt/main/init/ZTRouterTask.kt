/*
 * Adds three extra URL handlers to ZTRouter, the main handler and then two hotel handlers.
 * onlyRunMainProcess returns false, so this runs in every process.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask
import com.zt.base.router.ZTRouter
import com.zt.hotel.helper.HotelRouteUrlHandler
import com.zt.hotel.helper.HotelUrlHandler
import com.zt.main.business.MainUrlHandler

object ZTRouterTask : InitTask() {
    override fun init(app: Application) {
        ZTRouter.addExtendUrlHandler(MainUrlHandler())
        ZTRouter.addExtendUrlHandler(HotelUrlHandler())
        ZTRouter.addExtendUrlHandler(HotelRouteUrlHandler())
    }

    override fun onlyRunMainProcess(): Boolean {
        return false
    }
}
