package com.zt.flight.inland.model;

import java.io.Serializable;

/**
 * One segment of a flight list request (filled from and sent as JSON).
 */
public class FlightRequestSegment implements Serializable {

    private static final long serialVersionUID = 1L;
}
