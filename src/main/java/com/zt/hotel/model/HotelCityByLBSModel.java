/*
 * Holds a city found for a location: its id, its name and the id of a district in it.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelCityByLBSModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are ints and default to 0 when not set, so 0 also means missing.
     */
    private int cityId;
    private String cityName;
    private int districtId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }
}
