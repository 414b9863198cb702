/*
 * Suspend function object that builds one HTTP request for the given Api and awaits it, decoding
 * the result as FlightFuzzyStationResponse. The scope, api, config and params are fixed per
 * instance. Each invocation sends a fresh request, and the coroutine scope argument is unused.
 */
package com.zt.flight.main.activity

import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import com.zt.flight.main.model.FlightFuzzyStationResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取模糊搜索列表接口（http）
 */
class FetchAllCitiesFuzzyStations(
    private val scope: NetScope,
    private val api: Api,
    private val config: ZTRequest<FlightFuzzyStationResponse>.() -> Unit,
    private val params: JSONObject
) : suspend (CoroutineScope) -> FlightFuzzyStationResponse? {
    /**
     * The caller's config runs after scope.mDefaultConfig, so it can override those defaults
     * before params and headers are added.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): FlightFuzzyStationResponse? {
        // http请求
        val request = ZTRequest.build(api.code, api.name, FlightFuzzyStationResponse::class.java)
            .config(scope.mDefaultConfig)
            .config(config)
            .addParams(params)
            .handleHttpHeader()
        return request.awaitNullable()
    }
}
