package com.zt.flight.main.model

import java.io.Serializable

/**
 * One travel-assistant entry of the flight home card module answer.
 */
class FlightTravelArea : Serializable
