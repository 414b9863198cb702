/*
 * Preloads the global flight list by sending and awaiting a request with caching enabled,
 * discarding the result.
 */
package com.zt.flight.common.helper.preload

import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.flight.data.remote.api.FlightApiFactory
import org.json.JSONObject

/**
 * 全局列表页预加载
 */
private suspend fun NetScope.preloadGlobalList(params: JSONObject) {
    val api = FlightApiFactory.GlobalListApis.api
    val request = ZTRequest.build(api.code, api.name, Unit::class.java).config(mDefaultConfig)
            .config {
                cacheEnable = true
                // The key derives from both api and params, so different query params produce
                // separate cache entries.
                cacheKey = FlightListRequestPreloadManagerKT.buildCacheKey(api, params)
                // 60 * 1000 ms gives a 60-second cache lifetime.
                cacheExpire = 60 * 1000L
            }
            .addParams(params)
    // handleHttpHeader returns the request to await
    val preparedRequest = request.handleHttpHeader()
    // Suspends the calling coroutine until the response arrives.
    preparedRequest.await()
}
