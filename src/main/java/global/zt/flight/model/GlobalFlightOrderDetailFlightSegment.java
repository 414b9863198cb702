/*
 * Serializable bean for one segment: its number, airline and flight number, the cities and
 * airports at both ends, and the two times. All of these are plain values that pass through
 * accessors without validation or derived logic.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * One flight segment of an international order, as the order detail and the flight-change info
 * (GlobalFlightChange's original and changed segments) carry it.
 */
public class GlobalFlightOrderDetailFlightSegment implements Serializable {
    /**
     * A fixed serial version keeps serialized segments readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; nothing here checks that numbers are unique or ordered among an order's
     * segments.
     */
    private int segmentNo;
    private String airlineName;
    private String flightNo;
    /**
     * City and airport names are display strings only; no codes are kept, so this bean cannot be
     * used to rebuild a search.
     */
    private String departCityName;
    private String arriveCityName;
    private String departAirportName;
    private String arriveAirportName;
    /** yyyy-MM-dd HH:mm:ss */
    private String departTime;
    /** yyyy-MM-dd HH:mm:ss */
    private String arriveTime;

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getArriveAirportName() {
        return arriveAirportName;
    }

    public void setArriveAirportName(String arriveAirportName) {
        this.arriveAirportName = arriveAirportName;
    }

    /**
     * Returns the raw yyyy-MM-dd HH:mm:ss text; nothing here parses it, so a caller that needs a
     * date or a duration must parse it.
     */
    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    /**
     * Arrival uses the same text format as departure, and nothing here checks that it is later
     * than departTime.
     */
    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }
}
