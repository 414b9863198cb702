package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * One flight segment of an order: the booked flight and, when the airline changed it, the change.
 */
public class FlightOrderSegmentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private FlightSegment flightSegmentInfo;
    private FlightChangeInfoModel flightChangeInfo;

    public FlightSegment getFlightSegmentInfo() {
        return flightSegmentInfo;
    }

    public void setFlightSegmentInfo(FlightSegment flightSegmentInfo) {
        this.flightSegmentInfo = flightSegmentInfo;
    }

    public FlightChangeInfoModel getFlightChangeInfo() {
        return flightChangeInfo;
    }

    public void setFlightChangeInfo(FlightChangeInfoModel flightChangeInfo) {
        this.flightChangeInfo = flightChangeInfo;
    }
}
