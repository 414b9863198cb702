/*
 * Carries one flight search together with the choices made from its results. It holds the cities,
 * stations, airports and dates of the search, flags for round trip, transfer and child, the chosen
 * outbound and return flights with their cabins, a segment list and several integer modes. setFrom
 * and setRound write the same fields as setFromFlight and setRoundFlight. deepClone copies the
 * whole object graph through Java serialization, so every object it reaches must be Serializable,
 * or the copy comes back null.
 */
package com.zt.base.model.flight;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class FlightQueryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departCityCode;
    private String arriveCityCode;
    private String departStationName;
    private String arriveStationName;
    /**
     * Dates are kept as strings and are never parsed or compared here, so nothing enforces that
     * nextDepartDate comes after departDate.
     */
    private String departDate;
    private String nextDepartDate;
    private String fromStation;
    private String toStation;
    private String fromAirportName;
    private String toAirportName;
    /**
     * Read by both getIsRoundTrip and isRoundTrip, which return the same value. setRoundTrip is
     * the accessor that writes it.
     */
    private boolean isRoundTrip;
    private boolean fromTransfer;
    private boolean hasChild;
    private String flightNumber;
    private String fromPage;
    /**
     * Distinct from routeIndex further down, which has its own accessors. Both read 0 until set.
     */
    private int index;
    private String transferState;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartStationName() {
        return departStationName;
    }

    public void setDepartStationName(String departStationName) {
        this.departStationName = departStationName;
    }

    public String getArriveStationName() {
        return arriveStationName;
    }

    public void setArriveStationName(String arriveStationName) {
        this.arriveStationName = arriveStationName;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getNextDepartDate() {
        return nextDepartDate;
    }

    public void setNextDepartDate(String nextDepartDate) {
        this.nextDepartDate = nextDepartDate;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public void setFromAirportName(String fromAirportName) {
        this.fromAirportName = fromAirportName;
    }

    public void setToAirportName(String toAirportName) {
        this.toAirportName = toAirportName;
    }

    /**
     * Returns the same field as isRoundTrip below, under the other accessor name.
     */
    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.isRoundTrip = roundTrip;
    }

    public boolean isFromTransfer() {
        return fromTransfer;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPage() {
        return fromPage;
    }

    /** The query comes from a tap on a recommended flight's grab button. */
    private boolean ctripGrabClick;
    /** The list's route token of the chosen flight, for its detail. */
    private String routeToken;
    /** The time-limited grab cabin chosen in the list, if any. */
    private FlightTimeLimitGrab timeLimitGrab;

    public void setCtripGrabClick(boolean ctripGrabClick) {
        this.ctripGrabClick = ctripGrabClick;
    }

    public void setRouteToken(String routeToken) {
        this.routeToken = routeToken;
    }

    public void setTimeLimitGrab(FlightTimeLimitGrab timeLimitGrab) {
        this.timeLimitGrab = timeLimitGrab;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }

    /**
     * Null until set. The getter returns this list itself, so edits made through it change this
     * query; deepClone gives an independent copy.
     */
    private List<QueryFlightSegmentModel> flightSegments;
    /**
     * Written by both setFromFlight and setFrom; roundFlight is likewise written by both
     * setRoundFlight and setRound.
     */
    private FlightModel fromFlight;
    private FlightModel roundFlight;
    private CabinSimpleModel fromCabin;
    private CabinSimpleModel roundCabin;
    /**
     * These integer modes read 0 until set, and this class gives their values no meaning.
     */
    private int routeIndex;
    private int tripType;
    private int cacheUsage;
    /**
     * Reads 0.0 until set.
     */
    private double listPrice;
    private int searchType;

    public List<QueryFlightSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<QueryFlightSegmentModel> flightSegments) {
        this.flightSegments = flightSegments;
    }

    public FlightModel getFromFlight() {
        return fromFlight;
    }

    public void setFromFlight(FlightModel fromFlight) {
        this.fromFlight = fromFlight;
    }

    public FlightModel getRoundFlight() {
        return roundFlight;
    }

    public void setRoundFlight(FlightModel roundFlight) {
        this.roundFlight = roundFlight;
    }

    public CabinSimpleModel getFromCabin() {
        return fromCabin;
    }

    public void setFromCabin(CabinSimpleModel fromCabin) {
        this.fromCabin = fromCabin;
    }

    public CabinSimpleModel getRoundCabin() {
        return roundCabin;
    }

    public void setRoundCabin(CabinSimpleModel roundCabin) {
        this.roundCabin = roundCabin;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getCacheUsage() {
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        this.cacheUsage = cacheUsage;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFromAirportName() {
        return fromAirportName;
    }

    public String getToAirportName() {
        return toAirportName;
    }

    /** Sets the flight chosen on the first leg (null clears it). */
    public void setFrom(FlightModel from) {
        this.fromFlight = from;
    }

    /** Sets the flight chosen on the return leg (null clears it). */
    public void setRound(FlightModel round) {
        this.roundFlight = round;
    }

    /** A copy that shares nothing with this query (through serialization); null if it cannot be copied. */
    public FlightQueryModel deepClone() {
        try {
            // Serialization writes this object and everything it reaches, including the flights,
            // cabins, segment list and time-limit grab, into an in-memory byte array.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            // Closing flushes the object stream, so the byte array holds the complete graph before
            // it is read back.
            out.close();
            // Reading the bytes builds new objects, so the copy shares no mutable state with this
            // query. Two fields that point to one object here still point to one object in the
            // copy.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (FlightQueryModel) in.readObject();
        } catch (Exception e) {
            // Any failure, such as a reached object whose class is not Serializable, is printed
            // and turned into a null result, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
