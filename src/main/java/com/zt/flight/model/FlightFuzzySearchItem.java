/*
 * Models one node of a fuzzy city/airport search as a station that can nest further items of its
 * own type, so a result forms a tree of groups and children. Besides the location fields and the
 * nearby and international flags, it overrides the station identity: the id is the city code, and
 * the title is the city name with the plain name as fallback.
 */
package com.zt.flight.model;

import com.zt.base.model.StationModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a fuzzy city/airport search: a group (type tells city, airport, province, country ...)
 * with its sub items shown as the group's children.
 */
public class FlightFuzzySearchItem extends StationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Plain int whose values are not checked here; it reads 0 when the source sets none.
     */
    private int type;
    private String name;
    private String cityName;
    private String cityCode;
    private String airportName;
    private String airportCode;
    private String country;
    /**
     * Numeric distance held as a double, unlike the string distance of FlightNearbyRoute.
     */
    private double distance;
    private boolean nearby;
    private boolean international;
    /**
     * Starts as an empty list, so a leaf item returns a non-null empty list. setSubItems stores
     * the caller's list itself, so later changes to that list show through, and passing null
     * removes the non-null default.
     */
    private List<FlightFuzzySearchItem> subItems = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isNearby() {
        return nearby;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }

    public List<FlightFuzzySearchItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<FlightFuzzySearchItem> subItems) {
        this.subItems = subItems;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    /** As a picked station the item stands for its city. */
    @Override
    public String getUId() {
        // Returns null when no city code was set, even if the item has a name, so the item then
        // has no usable station id.
        return cityCode;
    }

    /**
     * Prefers cityName and falls back to name only when cityName is null. For example, cityName
     * null with name "X" gives "X", while any non-null cityName wins.
     */
    @Override
    public String getUTitle() {
        return cityName != null ? cityName : name;
    }
}
