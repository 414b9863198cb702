/*
 * Wraps a single list of picture items; the getter returns that same list, which is null until
 * set.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoomPictureGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HotelRoomPictureItem> hotelImageList;

    public List<HotelRoomPictureItem> getHotelImageList() {
        return hotelImageList;
    }

    public void setHotelImageList(List<HotelRoomPictureItem> hotelImageList) {
        this.hotelImageList = hotelImageList;
    }
}
