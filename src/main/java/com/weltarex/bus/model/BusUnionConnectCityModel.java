/*
 * Serializable entry for one connecting city: its name, a price held as a double and a useTime
 * held as an int, with plain accessors.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusUnionConnectCityModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName;
    /**
     * Stored unrounded as a double; display formatting is left to the caller.
     */
    private double price;
    private int useTime;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
