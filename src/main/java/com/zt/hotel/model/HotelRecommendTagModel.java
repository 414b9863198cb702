/*
 * Stores a tag's name and image address as two strings with plain accessors; both stay null until
 * set, and the setters accept any value.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** A recommendation tag of a hotel: icon and label. */
public class HotelRecommendTagModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
