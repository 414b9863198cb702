/*
 * Suspend function object that sends an HTTP request for the given Api and awaits a
 * FlightHotCitiesResponse, which may be null. Constructor values are reused on every call, and
 * each call builds its own request. The passed coroutine scope is not used.
 */
package com.zt.flight.main.activity

import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.flight.main.model.FlightHotCitiesResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取热门城市接口（http）
 */
class FetchAllCitiesHotCities(
    private val scope: NetScope,
    private val api: Api,
    private val config: ZTRequest<FlightHotCitiesResponse>.() -> Unit,
    private val params: JSONObject
) : suspend (CoroutineScope) -> FlightHotCitiesResponse? {
    /**
     * The defaults from scope.mDefaultConfig are applied first, so anything the caller's config
     * sets wins over them.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): FlightHotCitiesResponse? {
        // http请求
        val request = ZTRequest.build(api.code, api.name, FlightHotCitiesResponse::class.java)
            .config(scope.mDefaultConfig)
            .config(config)
            .addParams(params)
            .handleHttpHeader()
        return request.awaitNullable()
    }
}
