/*
 * Tracks a user's sequence of flight-list request action codes and, when that sequence matches a
 * configured preload path in full, fires the list request early so its response can be cached. All
 * state lives in the companion object and is shared by every caller: resetPreloadState loads the
 * candidate paths and zeroes the step. Each onFlightListRequest or onFlightListJsonRequest call
 * then logs the event, extends the behaviour path and narrows the candidates. A candidate whose
 * final step matches triggers startPreloadRequest or startGlobalPreloadRequest, which send the
 * request with a cache key from buildCacheKey. The manager also logs preload-hit and home-click
 * events.
 */
package com.zt.flight.common.helper.preload

import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.config.RequestInfo
import com.zt.base.core.api2.config.ZTHttpConfig
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.Md5Util
import com.zt.base.utils.SYLog
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.inland.model.FlightListRequest
import com.zt.flight.util.request.FlightRequestHelper
import ctrip.foundation.config.AppInfoConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * 机票列表请求预加载管理器
 *
 * 1. {@link pendingPreloads} 存有所有待预加载事件列表。
 * ----{@link preloadStep}为每个事件的执行步骤，每当一个步骤事件触发召唤到来，预加载向下执行一步，
 * ------到达事件的最后一步时调用 {@link startPreloadRequest} 发起预加载请求。
 * 2. {@link pendingPreloads 每一步都会在集合中去除掉未命中的预加载事件}
 * 3. 当 {@link pendingPreloads} 为null或者size = 0时，中断预加载走向。
 */
class FlightListRequestPreloadManagerKT {
    companion object {
        // 当前执行到预加载事件列表第几步
        private var preloadStep: Int = 0

        // 待预加载请求集合
        private var pendingPreloads: List<SparseArray<String>>? = null

        // 当前预加载路径 即 当前预加载事件列表
        private var preloadPath: String = ""

        // 当前用户行为路径
        private var userBehaviorPath: String = ""

        /**
         * Must run before a sequence starts; until it does, pendingPreloads stays null and the
         * event methods only log and extend the behaviour path. The path string is cleared here
         * and nowhere else.
         */
        fun resetPreloadState() {
            preloadStep = 0
            pendingPreloads = FlightPreloadListPath.getInstance().getPreloadPaths()
            userBehaviorPath = ""
        }

        /**
         * @param trigger_path 请求发起的预加载事件，最后被执行的
         * @param preLoadParams 预加载请求的参数（特征：出发日期、出发城市、目的城市、往返、单程、儿童、婴儿）
         */
        private fun sendUbtPreloadTrigger(trigger_path: String, preLoadParams: MutableMap<String, Any>?) {
            // Because the param builders swallow exceptions, a request whose first segment cannot
            // be read yields an empty map, and no trigger event is logged.
            if (preLoadParams.isNullOrEmpty()) {
                return
            }
            preLoadParams["trigger_path"] = trigger_path
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Trigger", preLoadParams)
            SYLog.d("Preload=sendUbtPreloadTrigger")
        }


        /**
         * Example with paths [A,B] and [A,C] after a reset: A at step 0 keeps both, since neither
         * has its last index 0, and step becomes 1. B then matches the first path at its last
         * index 1 and fires with path "A-B". The second path is dropped, so later calls return
         * early.
         */
        fun onFlightListRequest(actionCode: String, request: FlightListRequest) {
            // 1. 上报这个 page 触发的参数
            sendUbtActionCode(actionCode, buildRequestParams(request))
            // 2. 上报 page 的路径
            updateUserBehaviorPath(actionCode)
            // 3.找到了有关当前 actionCode 的预加载事件，积累步数进而走向预加载。
            if (pendingPreloads.isNullOrEmpty()) {
                return
            }
            val tmp = mutableListOf<SparseArray<String>>()
            pendingPreloads?.forEach {
                // SparseArray lookup by key: once preloadStep passes a path's keys, the lookup
                // returns null, never equals actionCode, and the path is dropped.
                if (actionCode == it[preloadStep]) {
                    // 3.1 预加载亲自执行
                    if (it.size() - 1 == preloadStep) {
                        startPreloadRequest(it, request)
                    } else {
                        tmp.add(it)
                    }
                }
            }
            // Unmatched and finished paths are both discarded; the step advances even when nothing
            // matched, so each call consumes exactly one step.
            pendingPreloads = tmp
            preloadStep++
        }

        /**
         * Same narrowing as onFlightListRequest, but for JSON requests, whose finished paths go to
         * the global list API.
         */
        fun onFlightListJsonRequest(actionCode: String, request: JSONObject) {
            sendUbtActionCode(actionCode, buildJsonRequestParams(request))
            updateUserBehaviorPath(actionCode)
            if (pendingPreloads.isNullOrEmpty()) {
                return
            }
            val tmp = mutableListOf<SparseArray<String>>()
            pendingPreloads?.forEach {
                if (actionCode == it[preloadStep]) {
                    if (it.size() - 1 == preloadStep) {
                        startGlobalPreloadRequest(it, request)
                    } else {
                        tmp.add(it)
                    }
                }
            }
            pendingPreloads = tmp
            preloadStep++
        }


        /**
         * @param livePreloadPaths 待执行的预加载队列，未命中的，已被集合动态剔除
         */
        private fun startPreloadRequest(livePreloadPaths: SparseArray<String>, request: FlightListRequest) {
            // Joins the path's entries with "-" in key order, for example A, B, C giving "A-B-C",
            // for the trigger event.
            preloadPath = ""
            for (i in 0 until livePreloadPaths.size()) {
                preloadPath += livePreloadPaths[i]
                if (i != livePreloadPaths.size() - 1) {
                    preloadPath += "-"
                }
            }
            AsyncRequestLauncher.launch {
                // Picks the single-trip or round-trip list API from the request; the chosen api
                // also feeds the cache key.
                var api: Api = if (FlightRequestHelper.isSingleTrip(request)) {
                    FlightApiRegistry.Companion.singleTripListApi()
                } else {
                    FlightApiRegistry.Companion.roundTripListApi()
                }
                val reqObjJson = JsonUtil.toJsonObject(request)
                // Caching is enabled only when cacheUsage is 0, and entries expire after 40 * 1000
                // = 40000 units of ZTHttpConfig's expiry field.
                var config: (ZTHttpConfig) -> Unit = { checkConfig ->
                    // 本地缓存
                    checkConfig.cacheEnable = request.cacheUsage == 0
                    checkConfig.cacheKey = buildCacheKey(api, request)
                    // 过期时间
                    checkConfig.cacheExpire = 40 * 1000L
                }
                // The response type is Unit, so the request returns no parsed data here; what
                // remains is the configured cache entry under the same key that buildCacheKey
                // yields for this api and request.
                ZTRequest.build(api.code, api.name, Unit::class.java).config(mDefaultConfig).config(config).addParams(reqObjJson).handleHttpHeader().also { it.await() }
            }
            this@Companion.sendUbtPreloadTrigger(preloadPath, buildRequestParams(request))
        }

        private fun startGlobalPreloadRequest(livePreloadPaths: SparseArray<String>, request: JSONObject) {
            preloadPath = ""
            for (i in 0 until livePreloadPaths.size()) {
                preloadPath += livePreloadPaths[i]
                if (i != livePreloadPaths.size() - 1) {
                    preloadPath += "-"
                }
            }
            AsyncRequestLauncher.launch {
                // Global requests always use the global list API, and caching is always on, with
                // no cacheUsage check.
                val api: Api = FlightApiRegistry.Companion.globalListApi()
                val config: (ZTHttpConfig) -> Unit = { checkConfig ->
                    checkConfig.cacheEnable = true
                    checkConfig.cacheKey = buildCacheKey(api, request)
                    checkConfig.cacheExpire = 40 * 1000L
                }
                ZTRequest.build(api.code, api.name, Unit::class.java).config(mDefaultConfig).config(config).addParams(request).handleHttpHeader().also { it.await() }
            }
            sendUbtPreloadTrigger(preloadPath, buildJsonRequestParams(request))
        }

        /**
         * Example: "" with A gives "A", and then B gives "A-B".
         */
        private fun updateUserBehaviorPath(actionCode: String) {
            // 3. 更新用户路径
            userBehaviorPath = if (userBehaviorPath.isEmpty()) {
                actionCode
            } else {
                "$userBehaviorPath-$actionCode"
            }
        }

        /**
         * @param actionCode 发生的事件ActionCode
         * @param preLoadParams 预加载请求的参数
         */
        private fun sendUbtActionCode(actionCode: String, preLoadParams: MutableMap<String, Any>) {
            // Unlike the trigger event, this is logged even when the parameter map is empty.
            preLoadParams["actionCode"] = actionCode
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Pre_Search_Action", preLoadParams)
            SYLog.d("Preload=sendUbtActionCode|" + actionCode)
        }

        fun logPreloadHit(requestInfo: RequestInfo, isRoundTrip: Boolean, isSummaryQuery: Boolean) {
            // fromOnRoad takes precedence over fromCache; a request flagged as both is reported as
            // "preloadIng".
            var responseFrom = if (requestInfo.fromOnRoad) {
                "preloadIng"
            } else if (requestInfo.fromCache) {
                "cache"
            } else {
                "network"
            }
            val params = HashMap<String, Any>()
            params["hit_response_from"] = responseFrom
            params["is_round_trip"] = if (isRoundTrip) 1 else 0
            params["is_summary_query"] = if (isSummaryQuery) 1 else 0
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Hit", params)
            SYLog.d("Preload=请求命中 responseFrom:" + responseFrom)
        }

        fun trackHomeInlandClick(request: FlightListRequest) {
            val arg = buildRequestParams(request)
            // Carries every action code since the last reset, not only those of a matched preload
            // path.
            arg["user_behavior_path"] = userBehaviorPath
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Home_Inland_Click", arg)
        }

        fun trackHomeInlandClickJson(request: JSONObject) {
            val arg = buildJsonRequestParams(request)
            arg["user_behavior_path"] = userBehaviorPath
            UmengEventUtil.logTrace("O_TRN_ZxFlight_Inland_Pre_Search_Home_Inland_Click", arg)
        }

        /**
         * Any exception, such as an empty segment list, stops filling the map, which keeps the
         * keys already set. Child and baby become 1/0 flags.
         */
        private fun buildRequestParams(request: FlightListRequest): MutableMap<String, Any> {
            val arg = HashMap<String, Any>()
            try {
                // 无论是单程往返,出发城市取 request 的第一条
                val from = request.segments[0].dptCode
                arg["flight_preload_depart_city_code"] = from
                // 无论是单程往返，到达城市取 request 的第一条
                val to = request.segments[0].arrCode
                arg["flight_preload_arrive_city_code"] = to
                val when1 = request.segments[0].dptDate
                arg["flight_preload_depart_date"] = when1

                // segment 的数量 > 1 则是往返
                if (request.segments.size > 1) {
                    // segment 的第二条表示返程
                    val when2 = request.segments[1].dptDate
                    arg["flight_preload_return_data"] = when2
                }
                arg["flight_preload_take_child"] = if (request.isHasChild) 1 else 0
                arg["flight_preload_take_baby"] = if (request.isHasBaby) 1 else 0
            } catch (e: Exception) {
            }
            return arg
        }

        private fun buildJsonRequestParams(request: JSONObject): MutableMap<String, Any> {
            val arg = HashMap<String, Any>()
            try {
                // 无论是单程往返,出发城市取 request 的第一条
                val jsonArray = request.getJSONArray("segmentList")
                val from = jsonArray.getJSONObject(0).getJSONObject("departCity").getString("cityCode")
                arg["flight_preload_depart_city_code"] = from
                val to = jsonArray.getJSONObject(0).getJSONObject("arriveCity").getString("cityCode")
                arg["flight_preload_arrive_city_code"] = to
                val when1 = jsonArray.getJSONObject(0).getString("departDate")
                arg["flight_preload_depart_date"] = when1
                if (jsonArray.length() > 1) {
                    // segment 的第二条表示返程
                    val when2 = jsonArray.getJSONObject(1).getString("departDate")
                    arg["flight_preload_return_data"] = when2
                }
                // Here the counts are stored as the raw strings, not 1/0 flags as in
                // buildRequestParams.
                arg["flight_preload_take_child"] = request.getString("childCount")
                arg["flight_preload_take_baby"] = request.getString("babyCount")
            } catch (e: Exception) {
            }
            return arg
        }

        /**
         * @param api
         * @param request 接口参数 (FlightListRequest / JSONObject)
         * @return 缓存key
         */
        fun buildCacheKey(api: Api, request: Any): String {
            // Plain objects are serialized with fastjson before hashing, while org.json objects
            // and arrays hash their toString(). The key is api text, MD5 hash and user auth joined
            // by "-", so equal requests from different auth values get separate cache entries.
            if (request !is JSONObject && request !is JSONArray)
                return "$api-${Md5Util.md5(JSON.toJSONString(request))}-${AppInfoConfig.getUserAuth()}"
            return "$api-${Md5Util.md5(request.toString())}-${AppInfoConfig.getUserAuth()}"
        }
    }
}
