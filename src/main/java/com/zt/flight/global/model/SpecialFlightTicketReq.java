/*
 * Holds the home feed's special-fare request as plain fields behind getters and setters, with no
 * checks on any value. It implements Serializable with a fixed serialVersionUID.
 */
package com.zt.flight.global.model;

import com.zt.flight.main.model.FlightSpecialFilterDate;

import java.io.Serializable;
import java.util.List;

/**
 * The flight home feed's special-fare request: from which city (depCode), which tab (searchPoiType), one way
 * (segmentType 0), the picked travel periods and weekdays, and the request version.
 */
public class SpecialFlightTicketReq implements Serializable {

    /**
     * A fixed value keeps the serialized form readable across builds as long as the fields stay
     * compatible, instead of a computed one that changes with the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Takes the id of the chosen SpecialFlightTicketTagInfo tab; 0 until set.
     */
    private int searchPoiType;
    private String depCode;
    /**
     * Left at 0 for one way unless a caller sets it.
     */
    private int segmentType;
    /**
     * Null until set; the setter keeps the list it is given rather than a copy.
     */
    private List<FlightSpecialFilterDate> departureDates;
    private List<Integer> weekDays;
    private int version;

    public int getSearchPoiType() {
        return searchPoiType;
    }

    public void setSearchPoiType(int searchPoiType) {
        this.searchPoiType = searchPoiType;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public List<FlightSpecialFilterDate> getDepartureDates() {
        return departureDates;
    }

    public void setDepartureDates(List<FlightSpecialFilterDate> departureDates) {
        this.departureDates = departureDates;
    }

    public List<Integer> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<Integer> weekDays) {
        this.weekDays = weekDays;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
