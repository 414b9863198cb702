package com.zt.flight.core.route.state

/**
 * Flight state shared between screens: whether the route last chosen on the flight home is domestic (the home's
 * city picker records it each time its cities change), and whether the user went to pay from the home's unpaid
 * order card.
 */
object FlightPayState {
    @JvmField
    var isDomesticRoute: Boolean = true

    @JvmField
    var payClicked: Boolean = false
}
