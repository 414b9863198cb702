package com.zt.hotel.model;

import java.io.Serializable;

/** A hotel the user stayed at before, recommended on the hotel home page. */
public class HotelLivedRecommendModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private HotelLivedRecommendTitleModel title;
    private HotelModel tyHotelItem;

    public HotelLivedRecommendTitleModel getTitle() {
        return title;
    }

    public void setTitle(HotelLivedRecommendTitleModel title) {
        this.title = title;
    }

    public HotelModel getTyHotelItem() {
        return tyHotelItem;
    }

    public void setTyHotelItem(HotelModel tyHotelItem) {
        this.tyHotelItem = tyHotelItem;
    }
}
