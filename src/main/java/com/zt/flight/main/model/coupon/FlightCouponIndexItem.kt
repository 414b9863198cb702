package com.zt.flight.main.model.coupon

import java.io.Serializable

/** A coupon offered on the flight home's coupon bar (what the bar hands to its listener when one is picked). */
class FlightCouponIndexItem : Serializable
