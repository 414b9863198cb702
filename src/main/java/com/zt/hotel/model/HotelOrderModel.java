/*
 * Carries the identifying and display data of one order: ints for city and hotel, strings for
 * names, address and dates, and a list of geo items, each with a plain getter and setter. Unset
 * ints read 0, and unset strings and the list read null.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelOrderModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cityId;
    private int hotelId;
    private String hotelName;
    private String roomName;
    private String address;
    private String checkInDate;
    private String checkOutDate;
    /**
     * The getter hands back this same list object, so changes a caller makes to it show in the
     * model. Serializing the model also serializes each element, and Java requires those elements
     * to be Serializable.
     */
    private List<GeoItemModel> geoList;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }
}
