/*
 * Tags a room with an int item id and a description string; the id reads 0 and the text null until
 * set.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelRoomTagItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int itemId;
    private String description;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
