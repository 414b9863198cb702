/*
 * Keeps two image addresses and a title for one room picture, as strings with plain accessors.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelRoomImageItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The small and full image addresses are set separately; nothing falls back from one to the
     * other when one is null.
     */
    private String smallImageUrl;
    private String imageUrl;
    private String picTitle;

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }
}
