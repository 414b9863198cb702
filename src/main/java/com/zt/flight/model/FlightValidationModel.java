/*
 * Serializable input for a flight booking validation: the segments, the passengers, a trip type
 * and a global flag. It only holds values; no validation runs in this class.
 */
package com.zt.flight.model;

import com.zt.base.model.PassengerModel;

import java.io.Serializable;
import java.util.List;

public class FlightValidationModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FlightValidationSegment> segmentList;
    private List<PassengerModel> passengerList;

    public List<FlightValidationSegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<FlightValidationSegment> segmentList) {
        this.segmentList = segmentList;
    }

    public List<PassengerModel> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassengerModel> passengerList) {
        this.passengerList = passengerList;
    }

    private int tripType;
    /**
     * Trip types are 0 single, 1 round and 2 multi; tripType defaults to 0, which equals
     * TRIP_TYPE_SINGLE, until it is set.
     */
    public static final int TRIP_TYPE_SINGLE = 0;
    public static final int TRIP_TYPE_ROUND = 1;
    public static final int TRIP_TYPE_MULTI = 2;

	public int getTripType() {
		return tripType;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
	}

	private boolean isGlobal;

	public boolean isGlobal() {
		return isGlobal;
	}

	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}
	
}
