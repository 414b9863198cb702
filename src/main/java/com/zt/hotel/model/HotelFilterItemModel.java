/*
 * Describes one filter item by type, key and name, and may carry an airport block. The nested
 * AirportData holds that block's list of filter nodes.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelFilterItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Type and key are ints and both default to 0 when the reply leaves them out.
     */
    private int type;
    private int key;
    private String name;
    /**
     * Null unless the item carries airports.
     */
    private AirportData airportData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AirportData getAirportData() {
        return airportData;
    }

    public void setAirportData(AirportData airportData) {
        this.airportData = airportData;
    }

    /**
     * Wraps the airport list so it arrives as its own object in the reply.
     */
    public static class AirportData implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Airports reuse the filter node model, so they carry ids, names and points like any other
         * node.
         */
        private List<HotelFilterNode> airports;

        public List<HotelFilterNode> getAirports() {
            return airports;
        }

        public void setAirports(List<HotelFilterNode> airports) {
            this.airports = airports;
        }
    }
}
