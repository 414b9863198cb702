/*
 * Holds one flight's route, times, airline, prices and cabins as a serializable model. It also
 * acts as an expandable group for the expandable recycler view widget through Parent. getChildList
 * supplies the vendor price rows from the attached radarResult, and isInitiallyExpanded keeps
 * every group collapsed at first. Stop kinds and trip kinds are plain ints compared against the
 * STOP_TYPE_ and TRIP_TYPE_ constants. The lists behave differently: subsegments is a final list
 * whose setter copies the given items, while the setters for cabinList and grabCabinList keep the
 * caller's reference, so later changes to that list show up here.
 */
package com.zt.base.model.flight;

import com.zt.base.widget.expandablerecyclerview.model.Parent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes radarResult, aircraftType and the elements of each list together with
 * this object, so those types must be serializable as well, or writeObject fails with
 * NotSerializableException.
 */
public class FlightModel implements Parent<FlightRadarVendorInfo>, Serializable {
    /**
     * 本航班的报价提供商
     */
    private FlightRadarResult radarResult;

    private String tag;

    public FlightRadarResult getRadarResult() {
        return radarResult;
    }

    public void setRadarResult(FlightRadarResult radarResult) {
        this.radarResult = radarResult;
    }

    /**
     * With a result attached, returns the result's own vendor price list. Without one, it builds a
     * new empty ArrayList on every call, so the flight shows as a group with no children, and
     * adding to that returned list changes nothing stored here.
     */
    @Override
    public List<FlightRadarVendorInfo> getChildList() {
        if (null != radarResult) {
            return radarResult.getVendorPriceInfos();
        }
        return new ArrayList<>();
    }

    /**
     * Constant false: every flight group begins collapsed whatever its data, and no expand state
     * is kept in this model.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    /**
     * Fixed serialization identifier; changing it makes previously written instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    // 有中转，转集合选中,是否能够展开
    public boolean isTransferFlight() {
        // True only when stopType is STOP_TYPE_TRANSFER (2) and at least one cabin is present. For
        // example, stopType 1 with cabins gives false, and stopType 2 with an empty list gives
        // false. cabinList must not be null here, because setCabinList stores whatever reference
        // it is given.
        return STOP_TYPE_TRANSFER == getStopType() && !getCabinList().isEmpty();
    }

    /**
     * 直飞
     */
    public static final int STOP_TYPE_DIRECT = 0;

    /**
     * 经停
     */
    public static final int STOP_TYPE_STOP = 1;

    /**
     * 转机
     */
    public static final int STOP_TYPE_TRANSFER = 2;

    /**
     * 单程
     */
    public static final int TRIP_TYPE_SINGLE = 0;
    /**
     * 返程
     */
    public static final int TRIP_TYPE_ROUND_BACK = 2;
    /**
     * 选择去程
     */
    public static final int TRIP_TYPE_ROUND_LEAVE = 1;
    /**
     * 获取舱位
     */
    public static final int TRIP_TYPE_ROUND_GETCABIN = 3;

    private String subClassData;
    private String flightData;
    private String airlineCode;
    private String airlineName;
    private String arriveCityCode;
    private String arriveCityName;
    private String arriveAirportCode;
    private String arriveAirportName;
    private String arriveTerminal;
    private String departCityCode;
    private String departCityName;
    private String departAirportCode;
    private String departAirportName;
    private String departTerminal;
    private String flightNumber;
    private boolean isCodeShared;
    /**
     * One of STOP_TYPE_DIRECT (0), STOP_TYPE_STOP (1) or STOP_TYPE_TRANSFER (2); the default 0
     * makes a new instance read as direct until it is set, and isTransferFlight depends on this
     * value.
     */
    private int stopType;
    private String adRemark1;
    private String adRemark2;
    private AircraftTypeModel aircraftType;
    private boolean hasHigherClass;
    /**
     * Duration and times are kept as the strings given; nothing in this class parses or compares
     * them.
     */
    private String costTime;
    private String arriveTime;
    private String departTime;
    private String carrierAirlineCode;
    private String carrierAirlineName;
    private boolean hasChildTicket;
    private boolean hasBabyTicket;
    /**
     * Prices are doubles with a default of 0.0; no price here is derived from another.
     */
    private double adultPrice;
    private double childPrice;
    private double babyPrice;
    private boolean isHidden;
    private String flightRemark;
    private String airlineIcon;
    private String carrierAirlineIcon;
    private String arriveAirportShortName;
    private String departAirportShortName;
    private String airlineFullName;
    // 共享航班号
    private String carrierFlightNumber;
    /**
     * Final, so the list object never changes: setSubsegments refills it in place, and a reference
     * taken earlier from getSubsegments sees the new contents.
     */
    private final List<FlightPassCity> subsegments = new ArrayList<>();
    /**
     * Not final: setCabinList swaps in the caller's list, null included, unlike subsegments, which
     * is copied.
     */
    private List<CabinSimpleModel> cabinList = new ArrayList<>();



    public String getSubClassData() {
        return subClassData;
    }

    public void setSubClassData(String subClassData) {
        this.subClassData = subClassData;
    }

    public String getFlightData() {
        return flightData;
    }

    public void setFlightData(String flightData) {
        this.flightData = flightData;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public String getArriveAirportName() {
        return arriveAirportName;
    }

    public void setArriveAirportName(String arriveAirportName) {
        this.arriveAirportName = arriveAirportName;
    }

    public String getArriveTerminal() {
        return arriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        this.arriveTerminal = arriveTerminal;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public boolean isCodeShared() {
        return isCodeShared;
    }

    public void setIsCodeShared(boolean isCodeShared) {
        this.isCodeShared = isCodeShared;
    }

    /**
     * Compare the result against the STOP_TYPE_ constants; any other int is stored as given
     * without checking.
     */
    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this flight.
     */
    public List<FlightPassCity> getSubsegments() {
        return subsegments;
    }

    /**
     * Clears before copying, so old entries never mix with new ones, and null leaves the list
     * empty. Passing in the list returned by getSubsegments empties it, because clear runs before
     * addAll reads from it.
     */
    public void setSubsegments(List<FlightPassCity> subsegments) {
        this.subsegments.clear();
        if (null != subsegments) {
            this.subsegments.addAll(subsegments);
        }
    }

    public String getAdRemark1() {
        return adRemark1;
    }

    public void setAdRemark1(String adRemark1) {
        this.adRemark1 = adRemark1;
    }

    public String getAdRemark2() {
        return adRemark2;
    }

    public void setAdRemark2(String adRemark2) {
        this.adRemark2 = adRemark2;
    }

    public AircraftTypeModel getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(AircraftTypeModel aircraftType) {
        this.aircraftType = aircraftType;
    }

    public boolean isHasHigherClass() {
        return hasHigherClass;
    }

    public void setHasHigherClass(boolean hasHigherClass) {
        this.hasHigherClass = hasHigherClass;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getCarrierAirlineCode() {
        return carrierAirlineCode;
    }

    public void setCarrierAirlineCode(String carrierAirlineCode) {
        this.carrierAirlineCode = carrierAirlineCode;
    }

    public String getCarrierAirlineName() {
        return carrierAirlineName;
    }

    public void setCarrierAirlineName(String carrierAirlineName) {
        this.carrierAirlineName = carrierAirlineName;
    }

    public boolean isHasChildTicket() {
        return hasChildTicket;
    }

    public void setHasChildTicket(boolean hasChildTicket) {
        this.hasChildTicket = hasChildTicket;
    }

    public boolean isHasBabyTicket() {
        return hasBabyTicket;
    }

    public void setHasBabyTicket(boolean hasBabyTicket) {
        this.hasBabyTicket = hasBabyTicket;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public double getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(double childPrice) {
        this.childPrice = childPrice;
    }

    public double getBabyPrice() {
        return babyPrice;
    }

    public void setBabyPrice(double babyPrice) {
        this.babyPrice = babyPrice;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public String getFlightRemark() {
        return flightRemark;
    }

    public void setFlightRemark(String flightRemark) {
        this.flightRemark = flightRemark;
    }

    public String getAirlineIcon() {
        return airlineIcon;
    }

    public void setAirlineIcon(String airlineIcon) {
        this.airlineIcon = airlineIcon;
    }

    public String getCarrierAirlineIcon() {
        return carrierAirlineIcon;
    }

    /** The list's route token of this flight (handed to its detail). */
    private String routeToken;
    /** Time-limited grab cabins of this flight (FlightTimeLimitGrab), empty when it has none. */
    private List<FlightTimeLimitGrab> grabCabinList = new ArrayList<>();

    public String getRouteToken() {
        return routeToken;
    }

    public void setRouteToken(String routeToken) {
        this.routeToken = routeToken;
    }

    /**
     * Returns the stored reference itself, so changes made by the caller are seen by this flight.
     */
    public List<FlightTimeLimitGrab> getGrabCabinList() {
        return grabCabinList;
    }

    /**
     * Stores the given reference as is, without copying; whatever list, or null, is passed here is
     * what getGrabCabinList returns.
     */
    public void setGrabCabinList(List<FlightTimeLimitGrab> grabCabinList) {
        this.grabCabinList = grabCabinList;
    }

    public void setCarrierAirlineIcon(String carrierAirlineIcon) {
        this.carrierAirlineIcon = carrierAirlineIcon;
    }

    public String getArriveAirportShortName() {
        return arriveAirportShortName;
    }

    public void setArriveAirportShortName(String arriveAirportShortName) {
        this.arriveAirportShortName = arriveAirportShortName;
    }

    public String getDepartAirportShortName() {
        return departAirportShortName;
    }

    public void setDepartAirportShortName(String departAirportShortName) {
        this.departAirportShortName = departAirportShortName;
    }

    public String getAirlineFullName() {
        return airlineFullName;
    }

    public void setAirlineFullName(String airlineFullName) {
        this.airlineFullName = airlineFullName;
    }

    public String getCarrierFlightNumber() {
        return carrierFlightNumber;
    }

    public void setCarrierFlightNumber(String carrierFlightNumber) {
        this.carrierFlightNumber = carrierFlightNumber;
    }

    public String getSimplePassCities() {
        return "";
    }

    /**
     * Returns the live list that isTransferFlight checks, so adding or removing cabins through it
     * changes that result.
     */
    public List<CabinSimpleModel> getCabinList() {
        return cabinList;
    }

    /**
     * Keeps the caller's list rather than copying it, so that list is now shared with the caller;
     * a null here makes isTransferFlight fail when it calls isEmpty.
     */
    public void setCabinList(List<CabinSimpleModel> cabinList) {
        this.cabinList = cabinList;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
