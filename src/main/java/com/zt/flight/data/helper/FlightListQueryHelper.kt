package com.zt.flight.data.helper

import com.galmera.flight.model.FlightQuery
import com.zt.flight.inland.model.FlightListRequest
import com.zt.flight.inland.model.FlightRequestSegment

/**
 * The domestic list request of a flight query (as the flight list builds it: the outbound leg, and the return
 * leg for a round trip, with the query's extension), for the home's list preload.
 */
object FlightListQueryHelper {

    @JvmStatic
    fun getFlightListRequest(flightHotelVersion: Boolean, query: FlightQuery): FlightListRequest {
        val request = FlightListRequest()
        val segments = ArrayList<FlightRequestSegment>()
        segments.add(FlightRequestSegment().apply {
            dptCode = query.departCityCode
            arrCode = query.arriveCityCode
            dptDate = query.departDate
        })
        if (query.isRoundTrip && !query.nextDepartDate.isNullOrEmpty()) {
            segments.add(FlightRequestSegment().apply {
                dptCode = query.arriveCityCode
                arrCode = query.departCityCode
                dptDate = query.nextDepartDate
            })
        }
        request.segments = segments
        request.cacheUsage = query.cacheUsage
        request.source = query.source
        request.isHasChild = query.isHasChild
        request.isHasBaby = query.isHasBaby
        request.isBusiness = query.isBusiness
        // the list version the home's AB test chose (flight + hotel list or plain list)
        request.version = if (flightHotelVersion) 1 else 0
        request.extension = query.extension?.map { FlightListRequest.Extension(it.key, it.value) }
        return request
    }
}
