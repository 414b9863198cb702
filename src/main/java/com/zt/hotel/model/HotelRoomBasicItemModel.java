/*
 * Pairs an int type with a string value. The type reads 0 when unset, so an unset item cannot be
 * told apart from one set to 0.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelRoomBasicItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String itemValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
