package com.zt.flight.main.helper

import com.alibaba.fastjson.JSON
import com.zt.base.log.ZTUBTLogUtil
import com.zt.flight.main.model.FlightHomeInlandTraceObj
import global.zt.flight.model.GlobalFlightQuery

/** Traces the searches started on the flight home (domestic: trip type, child/infant, legs; international: the query). */
object FlightTraceHelper {

    private const val TRACE_INLAND_SEARCH = "flt_home_inland_search"
    private const val TRACE_GLOBAL_SEARCH = "flt_home_global_search"

    @JvmStatic
    fun traceInlandSearch(traceObj: FlightHomeInlandTraceObj) {
        ZTUBTLogUtil.logTrace(TRACE_INLAND_SEARCH, JSON.toJSONString(traceObj))
    }

    @JvmStatic
    fun traceGlobalSearch(query: GlobalFlightQuery) {
        ZTUBTLogUtil.logTrace(TRACE_GLOBAL_SEARCH, JSON.toJSONString(query))
    }
}
