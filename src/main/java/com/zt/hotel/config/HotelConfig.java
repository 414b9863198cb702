package com.zt.hotel.config;

/** Fixed values of the hotel module. */
public class HotelConfig {

    /**
     * Last part of a location query value (lat, lon, this), as the other location queries of the
     * hotel list send it.
     */
    public static final String LOCATION_SUFFIX = "4";
}
