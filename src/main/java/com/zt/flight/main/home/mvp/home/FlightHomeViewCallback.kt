package com.zt.flight.main.home.mvp.home

import com.zt.flight.main.model.FlightFlyGuideViewModel
import com.zt.flight.main.model.FlightProclamation
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightToPayOrderResponse
import com.zt.flight.main.model.FlightTravelAreasViewModel

/** The flight home screen's own data (announcements, student tag, unpaid order, card blocks): loaded by the presenter. */
interface FlightHomePresenterApi {
    /** what the home loads once, when it first shows: the announcements and the student tag */
    fun loadFirstShowData()

    /** the special-price, travel-assistant and fly-guide blocks */
    fun loadHomeData()

    /** the signed-in user's unpaid order (none when signed out) */
    fun refreshOrderState()
}

/** What the presenter hands the home screen. */
interface FlightHomeViewCallback {
    fun showProclamation(proclamation: FlightProclamation)
    fun showStudentTag()
    fun showToPayOrder(response: FlightToPayOrderResponse?)
    fun showAreas(specialAreas: FlightSpecialAreasViewModel?, travelAreas: FlightTravelAreasViewModel?, flyGuide: FlightFlyGuideViewModel?)
}

/** A callback that hears only what it overrides. */
open class FlightHomeViewAdapter : FlightHomeViewCallback {
    override fun showProclamation(proclamation: FlightProclamation) {}
    override fun showStudentTag() {}
    override fun showToPayOrder(response: FlightToPayOrderResponse?) {}
    override fun showAreas(specialAreas: FlightSpecialAreasViewModel?, travelAreas: FlightTravelAreasViewModel?, flyGuide: FlightFlyGuideViewModel?) {}
}
