/*
 * Serializable holders for the hot search boards. HotSearchRankData wraps a list of
 * GlobalSearchRankItem, and each item carries up to three rank objects beside its type string.
 * Each rank pairs a title, a "more" text and link, a bottom line and tracking strings with its own
 * item list. Every property is a nullable string or list that defaults to null, so readers must
 * null-check each one before use.
 */
package com.zt.common.search.data

import java.io.Serializable

/** The hot search boards shown under the search box: one board per item (hotel, flight or scenic spot). */
class HotSearchRankData : Serializable {
    var ubtView: String? = null
    var globalSearchRankList: List<GlobalSearchRankItem>? = null
}

/** One board; type ("hotel", "flight", "scenicSpot") tells which of the ranks it holds. */
class GlobalSearchRankItem : Serializable {
    /**
     * Compared as plain text, so any value other than the three listed matches none of the ranks.
     */
    var type: String? = null
    var hotelRank: HotelRank? = null
    var flightRank: FlightRank? = null
    var scenicSpotRank: ScenicSpotRank? = null
}

class FlightRank : Serializable {
    var title: String? = null
    var moreText: String? = null
    var moreUrl: String? = null
    var bottomText: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null
    var flightList: List<FlightItem>? = null
}

class HotelRank : Serializable {
    var title: String? = null
    var moreText: String? = null
    var moreUrl: String? = null
    var bottomText: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null
    var hotelList: List<HotelItem>? = null
}

class ScenicSpotRank : Serializable {
    var title: String? = null
    var moreText: String? = null
    var moreUrl: String? = null
    var bottomText: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null
    var scenicSpotList: List<ScenicSpotItem>? = null
}

class FlightItem : Serializable {
    var imageUrl: String? = null
    var from: String? = null
    var to: String? = null
    var departure: String? = null
    var weekday: String? = null
    /**
     * Price is kept as a string, not a number, so it can be shown as received but needs parsing
     * before any arithmetic.
     */
    var price: String? = null
    var jumpUrl: String? = null
}

class HotelItem : Serializable {
    var imageUrl: String? = null
    var name: String? = null
    var grade: String? = null
    var comment: String? = null
    var price: String? = null
    var jumpUrl: String? = null
}

class ScenicSpotItem : Serializable {
    var imageUrl: String? = null
    var name: String? = null
    var grade: String? = null
    var sales: String? = null
    var price: String? = null
    var jumpUrl: String? = null
}
