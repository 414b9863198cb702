/*
 * Groups the rooms of a hotel into two lists, simple items and detail items, alongside a baseOrder
 * string.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoomModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * baseOrder is an opaque string here: nothing in the class uses it to sort either list, and
     * nothing keeps the two separate lists in step.
     */
    private String baseOrder;
    private List<HotelRoomSimpleItemModel> baseRoomList;
    private List<HotelRoomDetailItemModel> roomList;

    public String getBaseOrder() {
        return baseOrder;
    }

    public void setBaseOrder(String baseOrder) {
        this.baseOrder = baseOrder;
    }

    public List<HotelRoomSimpleItemModel> getBaseRoomList() {
        return baseRoomList;
    }

    public void setBaseRoomList(List<HotelRoomSimpleItemModel> baseRoomList) {
        this.baseRoomList = baseRoomList;
    }

    public List<HotelRoomDetailItemModel> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HotelRoomDetailItemModel> roomList) {
        this.roomList = roomList;
    }
}
