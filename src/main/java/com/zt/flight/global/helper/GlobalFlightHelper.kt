package com.zt.flight.global.helper

import com.zt.base.utils.JsonUtil
import global.zt.flight.model.GlobalFlightQuery
import org.json.JSONObject

/** Helpers of the international flight lists. */
object GlobalFlightHelper {

    /**
     * The international list request's parameters: the query itself (segmentList with each segment's
     * departCity/arriveCity/departDate, adultCount/childCount/babyCount, the paging tokens), as the list
     * service and the list preload read them. A blank text (a token not had yet) is left out, as in the
     * home's preload of the query, so the list's first request is the preloaded one.
     */
    object FlightQueryParamBuilder {

        @JvmStatic
        fun buildParams(query: GlobalFlightQuery): JSONObject = JsonUtil.toJsonObject(query).apply {
            keys().asSequence().toList().filter { opt(it) == "" }.forEach { remove(it) }
        }

        /** The same parameters, as the round list's presenter names the call. */
        @JvmStatic
        fun build(query: GlobalFlightQuery): JSONObject = buildParams(query)
    }
}
