/*
 * Holds one facility entry as a title and a description. Both are strings with plain accessors and
 * stay null until set.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelRoomFacilityItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
