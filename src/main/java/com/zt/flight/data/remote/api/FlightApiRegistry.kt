package com.zt.flight.data.remote.api

import com.zt.base.core.api2.api.Api

/**
 * The flight services that the Kotlin screens send through ZTRequest (lists, price radar, watched routes, special
 * fares, surprise coupons, the screenshot share code). The callers name each service only by what it does; the app
 * holds neither their gateway service codes nor their method names. So every one is sent under
 * [FLIGHT_SERVICE_CODE] with the name its caller gives it, to the gateway host of BaseAPI (this machine in runs).
 */
class FlightApiRegistry {

    companion object {
        /** No flight service code of these services stands in the app. */
        const val FLIGHT_SERVICE_CODE = 0

        private fun api(name: String) = Api(FLIGHT_SERVICE_CODE, name)

        /** The domestic one-way list (FlightListRequest with one segment). */
        fun singleTripListApi(): Api = api("singleTripList")

        /** The domestic round-trip list. */
        fun roundTripListApi(): Api = api("roundTripList")

        /** The international list (GlobalFlightHelper.FlightQueryParamBuilder's params). */
        fun globalListApi(): Api = api("globalList")

        /** Exchanges a page's share parameter for the key of a mini-program QR code. */
        fun shareQrCodeApi(): Api = api("shareQrCode")

        val surpriseCouponGroup = SurpriseCouponGroup()
    }

    class SurpriseCouponGroup {
        fun queryApi(): Api = api("querySurpriseCoupon")
    }

    /** The home feed's recommendations. */
    class FlightRecommendApis {
        fun domesticPriceRadarApi(): Api = api("domesticPriceRadar")
        fun globalPriceRadarApi(): Api = api("globalPriceRadar")
        fun specialTicketApi(): Api = api("specialTicket")

        companion object {
            val instance = FlightRecommendApis()
        }
    }

    /** The home feed's watched routes. */
    class FlightSpecialApis {
        fun domesticMonitorListApi(): Api = api("domesticMonitorList")
        fun globalMonitorListApi(): Api = api("globalMonitorList")

        companion object {
            val instance = FlightSpecialApis()
        }
    }
}

/** The same services grouped by list, as the international list screens name them. */
object FlightApiFactory {
    object GlobalListApis {
        val api: Api
            get() = FlightApiRegistry.globalListApi()
    }
}
