/*
 * Holds one typed point as latitude and longitude text, kept as Strings and passed on unparsed.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class GeoItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * HotelFilterNode.getGeoStr reads only the entry whose type is 3.
     */
    private int type;
    private String lat;
    private String lon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
