package com.zt.flight.main.home

/**
 * Rows of the flight home's list that carry no data of their own (the list tells them apart by class:
 * each has its binder). FlightHomeItem itself stands for the trip ad row.
 */
open class FlightHomeItem

/** The search block row. */
class FlightHomeSearchItem : FlightHomeItem()

/** The slogan row at the list's foot. */
class FlightHomeSloganItem : FlightHomeItem()
