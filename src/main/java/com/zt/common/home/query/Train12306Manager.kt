package com.zt.common.home.query

import com.zt.base.business.ServiceCallback
import com.zt.common.home.query.model.TrainLoginGuideModel

/**
 * The user's 12306 account state for the 12306 guides (home page, my center): whether an account is opened
 * (bound) and logged in, and the login guide to show otherwise.
 */
class Train12306Manager private constructor() {

    /** Whether the 12306 login guides are on. */
    var isEnabled = true

    companion object {
        @JvmStatic
        val instance = Train12306Manager()

        /** The user has opened (bound) a 12306 account. */
        @JvmStatic
        var isOpen = false

        /** The user is logged in to 12306. */
        @JvmStatic
        var isLogined12306 = false

        /**
         * Asks for the 12306 login guide. The guide service is a server that this build does not reach, so there
         * is no guide (null) and the guide view stays hidden.
         */
        @JvmStatic
        fun requestLoginGuide(callback: ServiceCallback<TrainLoginGuideModel>) {
            callback.onSuccess(null)
        }
    }
}
