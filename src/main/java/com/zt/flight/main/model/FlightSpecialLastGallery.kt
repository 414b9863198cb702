package com.zt.flight.main.model

/** The last cell of the special-price block when it holds more than three cards: the rest, shown in turn. */
class FlightSpecialLastGallery(var specialPriceAreas: List<FlightSpecialArea>)
