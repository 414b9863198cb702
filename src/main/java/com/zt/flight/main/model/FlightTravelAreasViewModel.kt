package com.zt.flight.main.model

/** The travel-assistant block of the flight home: title, main entries and the small entries under them. */
class FlightTravelAreasViewModel(var tasTitle: String?, var travelAssistants: List<FlightTravelArea>,
                                 var travelSubAssistants: List<FlightTravelSubArea>)
