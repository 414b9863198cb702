/*
 * Holds an image address and its title as strings; both are null until set, and nothing checks the
 * address.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** One picture of a hotel. */
public class HotelRoomPictureItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String imageTitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }
}
