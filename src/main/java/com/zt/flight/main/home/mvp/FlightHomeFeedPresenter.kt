/*
 * Builds the flight home feed by merging monitored orders, price-radar recommendations and
 * special-fare tickets into one list for a FlightFeedAdapter. fetchFeedList starts all requests
 * together, waits for each, stores the results in the fields below and then rebuilds the list
 * once. The other entry points (loadPriceRadar, searchSpecialRoute, reloadMonitorOrders) each
 * update one of those fields and rebuild the list again. searchType is shared state: any value
 * other than 0 shows only the special tickets. It is set by every call to
 * buildSpecialTicketRequest, so a full fetch switches the feed back to the mixed layout.
 */
package com.zt.flight.main.home.mvp

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.db.TrainDBUtil
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.flight.PriceRadarRecommendRequest
import com.zt.base.model.flight.PriceRadarRecommendResponse
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.JsonUtil
import com.zt.flight.common.model.FlightMonitorListBean
import com.zt.flight.common.service.AsyncRequestLauncher
import global.zt.flight.model.GlobalFlightMonitorListBean
import global.zt.flight.model.SpecialFlightTicketInfo
import com.zt.flight.global.model.SpecialFlightTicketReq
import com.zt.flight.global.model.SpecialFlightTicketRes
import com.zt.flight.main.helper.FlightDateHelper
import com.zt.flight.main.helper.FlightDateMonitor
import com.zt.flight.main.home.FlightFeedAdapter
import com.zt.flight.main.model.FlightSpecialFilterDate
import com.zt.flight.data.remote.api.FlightApiRegistry
import org.json.JSONObject

/**
 * Feed 列表 Presenter
 * - 获取监控提单（国内+国际）、价格雷达（国内+国际）、特价机票并合并为 Feed 列表
 */
class FlightHomeFeedPresenter(
    val view: FlightHomeContract.FlightHomeFeedCallback,
    val owner: LifecycleOwner  // 生命周期所有者
) : FlightHomeContract.FeedPresenter {

    /**
     * 0 selects the interleaved mixed layout in refreshFeedList; any other value lists
     * searchResults alone.
     */
    private var searchType: Int = 0
    /**
     * A single adapter instance that is refilled and handed back to the view on every refresh.
     */
    private var feedAdapter: FlightFeedAdapter = FlightFeedAdapter()
    /**
     * Holds the latest non-empty special-ticket results; removeDuplicateTickets may drop entries
     * from it in place.
     */
    private var searchResults = ArrayList<SpecialFlightTicketInfo>()
    /**
     * Replaced as a whole by the combined list from FlightDateMonitor, rather than merged.
     */
    private var monitorOrders = ArrayList<Any>()
    /**
     * Holds at most one domestic and one global entry, with the domestic one first;
     * addPriceRadarResponse keeps that order.
     */
    private var priceRadarList = ArrayList<PriceRadarRecommendResponse>()
    /**
     * Set once in init, from saved preferences with the database as fallback; it is the departure
     * for the domestic radar and for special searches that give no departure code.
     */
    private var departCity: FlightAirportModel

    /** 以当前出发城市和到达城市构建国内价格雷达请求参数 */
    private fun buildDepartPriceParams(): JSONObject? {
        // A saved arrival city wins; the database lookup runs only when nothing usable was saved.
        val arriveCity = SharedPreferencesHelper.getObject("") as FlightAirportModel?
            ?: TrainDBUtil.getInstance().getFligtCityByName("")

        // Without an arrival city no domestic radar request is built; fetchFeedList then skips
        // that request.
        if (arriveCity != null) {
            val departCode = departCity.cityCode
            val arriveCode = arriveCity.cityCode
            val request = PriceRadarRecommendRequest()
            request.departCityCode = departCode
            request.arriveCityCode = arriveCode
            // The recommended date depends on both city codes, so it is worked out after they are
            // known.
            request.departDate = FlightDateHelper.recommendDepartDate(departCode, arriveCode)
            return JsonUtil.toJsonObject(request) as JSONObject?
        }
        return null
    }

    /** 构建国际价格雷达请求参数，任一城市缺失时两者都从数据库取 */
    private fun buildDefaultPriceParams(): JSONObject? {
        // These local variables shadow the departCity field, so the global radar never uses the
        // home departure city.
        var departCity = SharedPreferencesHelper.getObject("")
                as FlightAirportModel?
        var arriveCity = SharedPreferencesHelper.getObject("")
                as FlightAirportModel?
        if (departCity == null || arriveCity == null) {
            // Both cities are replaced as a pair, so a saved city is never matched with a database
            // default.
            departCity = TrainDBUtil.getInstance().getFligtCityByName("")
            arriveCity = TrainDBUtil.getInstance().getFligtCityByName("")
        }
        // Either city may still be null after the database lookup; null means the global radar
        // request is skipped.
        if (departCity != null && arriveCity != null) {
            val departCode = departCity.cityCode
            val arriveCode = arriveCity.cityCode
            val request = PriceRadarRecommendRequest()
            request.departCityCode = departCode
            request.arriveCityCode = arriveCode
            request.departDate = FlightDateHelper.recommendDepartDate(departCode, arriveCode)
            return JsonUtil.toJsonObject(request) as JSONObject?
        }
        return null
    }

    /**
     * 合并监控提单、价格雷达与特价结果后刷新 Feed 列表
     */
    private fun refreshFeedList() {
        // Builds a new list on each call, so items removed from the source lists drop out of the
        // feed.
        val list = ArrayList<Any>()
        if (this.searchType == 0) {
            // This mutates priceRadarList and searchResults for good, so a dropped radar or ticket
            // stays gone until new data arrives.
            removeDuplicateTickets()
            // Items are interleaved in rounds. With 3 orders, 2 radars and 6 tickets the order is
            // o0, r0, t0, t1, o1, r1, t2, t3, o2, t4, t5. Tickets are added in pairs here, so with
            // only 1 or 3 tickets the last one is left out.
            if (monitorOrders.isNotEmpty()) list.add(monitorOrders[0])
            if (priceRadarList.isNotEmpty()) list.add(priceRadarList[0])
            if (searchResults.size > 1) { list.add(searchResults[0]); list.add(searchResults[1]) }
            if (monitorOrders.size > 1) list.add(monitorOrders[1])
            if (priceRadarList.size > 1) list.add(priceRadarList[1])
            if (searchResults.size > 3) { list.add(searchResults[2]); list.add(searchResults[3]) }
            if (monitorOrders.size > 2) list.add(monitorOrders[2])
            // Every ticket from index 4 on is appended after the last order; radar and orders
            // never go past their first 2 and 3 items.
            if (searchResults.size > 4) list.addAll(searchResults.subList(4, searchResults.size))
        } else {
            // A filtered special search shows its tickets alone, without orders or radar.
            list.addAll(searchResults)
        }
        // The adapter is filled before it is passed to the view, so the view always receives
        // filled data.
        feedAdapter.updateItems(list)
        view.showFeedList(feedAdapter)
    }

    /**
     * 去重：带标签的特价结果与价格雷达同路线时，保留价格更低者
     */
    private fun removeDuplicateTickets() {
        // Explicit iterators are used so that items can be removed from both lists while looping.
        val radarIterator = priceRadarList.iterator()
        while (radarIterator.hasNext()) {
            val radar = radarIterator.next()
            val ticketIterator = searchResults.iterator()
            while (ticketIterator.hasNext()) {
                val ticket = ticketIterator.next()
                // Only tagged tickets count as duplicates; an untagged ticket on the same route
                // stays next to the radar.
                if (!ticket.tag.isNullOrEmpty() &&
                    ticket.depCityCode == radar.flightInfo?.departCityCode &&
                    ticket.arrCityCode == radar.flightInfo?.arriveCityCode) {
                    // The cheaper item is kept. With a radar price of 500, a 600 ticket is removed
                    // and the scan goes on; a ticket at 400 or 500 removes the radar instead.
                    if (ticket.price > radar.ztVendor.price) {
                        ticketIterator.remove()
                    } else {
                        radarIterator.remove()
                        // Once its radar is removed, the ticket scan stops for that radar, and
                        // later matching tickets are kept.
                        break
                    }
                }
            }
        }
    }

    // ========== 拉取 Feed 数据 ==========
    /**
     * 并行发起 5 个请求，依次 await 后统一处理
     */
    override fun fetchFeedList() {

        // All requests are started before the first await, so they run at the same time and the
        // total wait is roughly that of the slowest one.
        AsyncRequestLauncher.launch(owner) {
            // 1️⃣ 国内价格雷达
            val departPriceParams = buildDepartPriceParams()
            // A null deferred means the request was never sent; the matching await below then
            // gives null.
            val departPriceDeferred = departPriceParams?.let {
                getNullableAsync<PriceRadarRecommendResponse>(
                    api = FlightApiRegistry.FlightRecommendApis.instance.domesticPriceRadarApi(),
                    config = null,
                    params = it
                )
            }

            // 2️⃣ 国际价格雷达
            val defaultPriceParams = buildDefaultPriceParams()
            val defaultPriceDeferred = defaultPriceParams?.let {
                getNullableAsync<PriceRadarRecommendResponse>(
                    api = FlightApiRegistry.FlightRecommendApis.instance.globalPriceRadarApi(),
                    config = null,
                    params = it
                )
            }

            // 3️⃣ 国内监控提单（参数值 2，需登录）
            val domesticMonitorDeferred = if (isLogin()) {
                getNullableAsync<FlightMonitorListBean>(
                    api = FlightApiRegistry.FlightSpecialApis.instance.domesticMonitorListApi(),
                    config = null,
                    params = JSONObjectBuilder.get().add("", 2).build()
                )
            } else null

            // 4️⃣ 国际监控提单（需登录）
            val globalMonitorDeferred = if (isLogin()) {
                getNullableAsync<GlobalFlightMonitorListBean>(
                    api = FlightApiRegistry.FlightSpecialApis.instance.globalMonitorListApi(),
                    config = null,
                    params = null
                )
            } else null

            // 5️⃣ 特价机票
            val specialReq = buildSpecialTicketRequest()
            // The special-ticket request always goes out. Building it resets searchType to 0,
            // which selects the mixed layout.
            val specialTicketDeferred = getNullableAsync<SpecialFlightTicketRes>(
                api = FlightApiRegistry.FlightRecommendApis.instance.specialTicketApi(),
                config = null,
                params = JsonUtil.toJsonObject(specialReq)
            )

            // 等待并处理结果
            val departRadar = departPriceDeferred?.await()
            // Awaiting in order does not make the requests run one after another; it only fixes
            // the order in which results are read.
            val defaultRadar = defaultPriceDeferred?.await()
            val domestic = domesticMonitorDeferred?.await()
            val global = globalMonitorDeferred?.await()
            // This deferred is never null, so it is awaited without a safe call.
            val special = specialTicketDeferred.await()

            // Runs only after all five results are in, so the feed is rebuilt once rather than
            // once per response.
            handleFeedResults(departRadar, defaultRadar, domestic, global, special)
        }
    }

    /**
     * 5 个请求的回调汇总，逐个分发到数据层，每个结果独立判空
     */
    private fun handleFeedResults(
        depRadarResp: PriceRadarRecommendResponse?,     // 1️⃣ 国内价格雷达
        defRadarResp: PriceRadarRecommendResponse?,     // 2️⃣ 国际价格雷达
        domesticMonitor: FlightMonitorListBean?,         // 3️⃣ 国内监控提单
        globalMonitor: GlobalFlightMonitorListBean?,     // 4️⃣ 国际监控提单
        specialTickets: SpecialFlightTicketRes?          // 5️⃣ 特价机票
    ) {
        // 存入数据，各字段独立判空
        depRadarResp?.flightInfo?.let {
            // The flag is set before insertion so that addPriceRadarResponse puts this entry
            // first.
            depRadarResp.setIsDomestic(true)
            addPriceRadarResponse(depRadarResp)
        }
        defRadarResp?.flightInfo?.let {
            // A radar response without flightInfo is dropped and leaves any earlier global entry
            // in place.
            addPriceRadarResponse(defRadarResp)
        }
        domesticMonitor?.orders?.let { orders ->
            FlightDateMonitor.getInstance().updateDomesticOrders(orders)
        }
        globalMonitor?.orders?.let { orders ->
            FlightDateMonitor.getInstance().updateGlobalOrders(orders)
        }
        // 从监控提单管理器重新取回提单列表
        monitorOrders = FlightDateMonitor.getInstance().allOrders() as ArrayList<Any>

        // This call also performs the one refresh of the feed, whatever its result, so the order
        // and radar data stored above appear with it.
        applySpecialTickets(specialTickets)
    }

    // ========== 本地数据清空 ==========
    override fun clearMonitorOrders() {
        // This empties only the shared manager; monitorOrders and the list on screen keep their
        // items until reloadMonitorOrders is called.
        FlightDateMonitor.getInstance().clearOrders()
    }

    // ========== 监控提单重新加载 ==========
    override fun reloadMonitorOrders() {
        // This reads the manager's current orders again, for example after clearMonitorOrders, and
        // redraws without any network request.
        monitorOrders = FlightDateMonitor.getInstance().allOrders() as ArrayList<Any>
        refreshFeedList()
    }

    // ========== 价格雷达加载 ==========
    override fun loadPriceRadar() {
        // 到达城市优先取已保存的，否则从数据库取
        val arriveCity = SharedPreferencesHelper.getObject("")
                as FlightAirportModel? ?: TrainDBUtil.getInstance().getFligtCityByName("")

        // ① 国内价格雷达
        loadChinaPriceRadar(this.departCity, arriveCity)

        // ② 国际价格雷达（另一组城市，任一缺失时两者都从数据库取）
        var globalDepart = SharedPreferencesHelper.getObject(
            ""
        ) as FlightAirportModel?
        var globalArrive = SharedPreferencesHelper.getObject(
            ""
        ) as FlightAirportModel?
        if (globalDepart == null || globalArrive == null) {
            // As in buildDefaultPriceParams, both global cities come from the database together
            // whenever either saved one is missing.
            globalDepart = TrainDBUtil.getInstance().getFligtCityByName("")
            globalArrive = TrainDBUtil.getInstance().getFligtCityByName("")
        }
        // The two radar loads run separately, and each one refreshes the feed when its own
        // response arrives.
        loadGlobalPriceRadar(globalDepart, globalArrive)
    }

    /**
     * 加载国际（全球）价格雷达
     */
    private fun loadGlobalPriceRadar(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
        // Missing cities end the load quietly, with no request and no refresh.
        if (depart == null || arrive == null) return
        val departCode = depart.cityCode
        val arriveCode = arrive.cityCode
        val request = PriceRadarRecommendRequest()
        request.departCityCode = departCode
        request.arriveCityCode = arriveCode
        request.departDate = FlightDateHelper.recommendDepartDate(departCode, arriveCode)
        // The parameters are built before launching, so the request uses the cities as they were
        // at call time.
        val params = JsonUtil.toJsonObject(request) as JSONObject?

        owner?.let {
            AsyncRequestLauncher.launch(it) {
                val api = FlightApiRegistry.FlightRecommendApis.instance.globalPriceRadarApi()
                val data = ZTRequest.build(api.code, api.name, PriceRadarRecommendResponse::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                    .await()
                // The feed is redrawn only for a response that has flightInfo; otherwise the old
                // radar entry stays.
                if (data?.flightInfo != null) {
                    addPriceRadarResponse(data)
                    refreshFeedList()
                }
            }
        }
    }

    /**
     * 加载国内价格雷达
     */
    private fun loadChinaPriceRadar(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
        if (depart == null || arrive == null) return
        val departCode = depart.cityCode
        val arriveCode = arrive.cityCode
        val request = PriceRadarRecommendRequest()
        request.departCityCode = departCode
        request.arriveCityCode = arriveCode
        request.departDate = FlightDateHelper.recommendDepartDate(departCode, arriveCode)
        val params = JsonUtil.toJsonObject(request) as JSONObject?

        owner?.let {
            AsyncRequestLauncher.launch(it) {
                val api = FlightApiRegistry.FlightRecommendApis.instance.domesticPriceRadarApi()
                val data = ZTRequest.build(api.code, api.name, PriceRadarRecommendResponse::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                    .await()
                if (data?.flightInfo != null) {
                    // Marked as domestic before insertion so that it replaces the previous
                    // domestic entry and sits at index 0.
                    data.setIsDomestic(true)
                    addPriceRadarResponse(data)
                    refreshFeedList()
                }
            }
        }
    }

    /** 国内雷达插入首部，国际雷达追加尾部（优先展示国内） */
    private fun addPriceRadarResponse(response: PriceRadarRecommendResponse) {
        // This removes any entry with the same flag first, so repeated loads replace the entry
        // rather than adding another.
        priceRadarList.removeAll { it.isDomestic == response.isDomestic }
        // Domestic goes to the front and global to the back, so the mixed feed shows domestic
        // first as r0.
        if (response.isDomestic) {
            priceRadarList.add(0, response)
        } else {
            priceRadarList.add(response)
        }
    }

    // ========== 特价机票搜索（Feed 特价区）==========
    override fun searchSpecialRoute(
        departCode: String,
        type: Int,
        periods: List<FlightSpecialFilterDate>?,
        dates: List<Int>?
    ) {
        // This is stored before the request, so a refresh from another source meanwhile already
        // uses the new layout.
        this.searchType = type
        val searchRequest = buildSpecialTicketRequest(departCode, type, periods, dates)
        owner?.let {
            com.zt.flight.common.service.AsyncRequestLauncher.launch(it) {
                val api = FlightApiRegistry.FlightRecommendApis.instance.specialTicketApi()
                val res = ZTRequest.build(api.code, api.name, SpecialFlightTicketRes::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(JsonUtil.toJsonObject(searchRequest))
                    .handleHttpHeader()
                    .await()
                applySpecialTickets(res)
            }
        }?.catch {
            // A failed search is handled like an empty result, so the feed still refreshes.
            applySpecialTickets(null)
        }
    }

    private fun applySpecialTickets(res: SpecialFlightTicketRes?) {
        // Only a non-empty result replaces the tag infos and the ticket list.
        if (res != null && !res.searchResult.isNullOrEmpty()) {
            feedAdapter.updateTagInfos(res.tagInfos)
            searchResults.clear()
            searchResults.addAll(res.searchResult!!)
            refreshFeedList()
        } else {
            // On an empty or missing result, the old tickets are cleared only when the adapter
            // still holds tag infos; otherwise they stay on screen.
            val tags = feedAdapter.currentTagInfos()
            if (!tags.isNullOrEmpty()) {
                searchResults.clear()
            }
            refreshFeedList()
        }
    }

    /** 构建特价机票请求体 */
    private fun buildSpecialTicketRequest(
        departCode: String = "",
        type: Int = 0,
        periods: List<FlightSpecialFilterDate>? = null,
        dates: List<Int>? = null
    ): SpecialFlightTicketReq {
        this.searchType = type
        // An empty code falls back to the home departure city, and then to the fixed code when
        // that city has no code.
        val actualDepart = departCode.ifEmpty { departCity.cityCode ?: "SHA" }
        return SpecialFlightTicketReq().apply {
            // Sets the same type as searchType, so the request and the feed layout match.
            searchPoiType = type
            depCode = actualDepart
            segmentType = 0
            departureDates = periods
            weekDays = dates
            version = 1
        }
    }

    // ========== 城市获取（出发城市 getter）==========
    override fun getDepartCity(): FlightAirportModel = departCity

    // ========== 初始化 ==========
    init {
        // The saved departure city is used first; the database lookup runs only when none was
        // saved.
        var city = SharedPreferencesHelper.getObject("") as FlightAirportModel?
        if (city == null) {
            city = TrainDBUtil.getInstance().getFligtCityByName("")
        }
        // This runs after the field initializers, so the fields above are never used before
        // departCity is set.
        departCity = city
    }
}
