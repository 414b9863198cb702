package com.zt.common.home.ui

import com.zt.common.home.data.SmartHomeResponse

/**
 * States of a route search of the smart search view: started, answered, failed.
 */
interface SearchRouteCallback {

    fun startLoading()

    fun onSearchResult(response: SmartHomeResponse)

    fun onError(code: Int, message: String?)
}
