package com.zt.hotel.model;

import java.io.Serializable;

/** The title of a "hotels you stayed at" recommendation. */
public class HotelLivedRecommendTitleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
