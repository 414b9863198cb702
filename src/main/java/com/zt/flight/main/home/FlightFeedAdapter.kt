package com.zt.flight.main.home

import com.zt.flight.global.model.SpecialFlightTicketTagInfo

/**
 * The flight home's feed as one row of the home list: the feed's cards (watched routes, price radars, special
 * fares, in the order the feed presenter merged them) and the special-fare tabs (tag infos) of its tool bar.
 */
class FlightFeedAdapter {

    private val items = ArrayList<Any>()
    private var tagInfos: List<SpecialFlightTicketTagInfo>? = null

    fun updateItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
    }

    fun getItems(): List<Any> = items

    fun updateTagInfos(tags: List<SpecialFlightTicketTagInfo>?) {
        if (tags != null) tagInfos = tags
    }

    fun currentTagInfos(): List<SpecialFlightTicketTagInfo>? = tagInfos
}
