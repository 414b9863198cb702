package com.zt.flight.main.model

/** The special-price block of the flight home: its title and cards (from the home card module answer). */
class FlightSpecialAreasViewModel(var spaTitle: String?, var specialPriceAreas: List<FlightSpecialArea>)
