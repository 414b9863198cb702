/*
 * Carries the hotel a keyword matched: its id, a customer score, a zone name, a data type and a
 * starting price. Identity is the hotel id alone.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelKeyWordMatchHotel implements Serializable {

    private static final long serialVersionUID = -4964833273160364156L;
    private int hotelId;
    private double customerPoint;
    private String zoneName;
    private int hotelDataType;
    private double startPrice;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public double getCustomerPoint() {
        return customerPoint;
    }

    public void setCustomerPoint(double customerPoint) {
        this.customerPoint = customerPoint;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }


    public int getHotelDataType() {
        return hotelDataType;
    }

    public void setHotelDataType(int hotelDataType) {
        this.hotelDataType = hotelDataType;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelKeyWordMatchHotel that = (HotelKeyWordMatchHotel) o;

        // Only hotelId is compared, so the same hotel with a different score, zone or price counts
        // as equal; hashCode returns the id to agree with this.
        return hotelId == that.hotelId;

    }

    @Override
    public int hashCode() {
        return hotelId;
    }

    @Override
    public String toString() {
        // hotelDataType and startPrice are not printed.
        return "HotelKeyWordMatchHotel{" +
                "hotelId=" + hotelId +
                ", customerPoint=" + customerPoint +
                ", zoneName='" + zoneName + '\'' +
                '}';
    }
}
