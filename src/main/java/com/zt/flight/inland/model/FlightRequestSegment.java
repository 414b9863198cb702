package com.zt.flight.inland.model;

import java.io.Serializable;

/**
 * One segment of a flight list request (filled from and sent as JSON).
 */
public class FlightRequestSegment implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Departure and arrival city codes and the departure date (yyyy-MM-dd) of this leg. */
    private String dptCode;
    private String arrCode;
    private String dptDate;

    public String getDptCode() {
        return dptCode;
    }

    public void setDptCode(String dptCode) {
        this.dptCode = dptCode;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getDptDate() {
        return dptDate;
    }

    public void setDptDate(String dptDate) {
        this.dptDate = dptDate;
    }
}
