package com.zt.common.home.trippop

import com.zt.base.core.api.ApiCallback
import com.zt.common.home.trippop.model.HomeTripPopData

/**
 * Fetches the user's coming trips for the trip pop of the home page. The trip service is a server that this build
 * does not reach, so the answer holds no trip and no pop shows.
 */
object TripPopManager {

    @JvmStatic
    fun fetchTripPop(callback: ApiCallback<HomeTripPopData>) {
        callback.onSuccess(HomeTripPopData())
    }
}
