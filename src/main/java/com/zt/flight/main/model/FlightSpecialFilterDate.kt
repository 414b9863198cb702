package com.zt.flight.main.model

import java.io.Serializable

/**
 * A travel period picked in the home feed's date filter (sent as the special-fare request's departure dates).
 * The filter dialog that makes them is not in the tree, so nothing of its content is read here.
 */
class FlightSpecialFilterDate : Serializable
