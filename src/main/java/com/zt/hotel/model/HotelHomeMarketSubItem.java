/*
 * Has the same four fields as HotelHomeMarketItem: title, picture address, action and link. It is
 * kept as its own type for entries of the preferential list.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** One offer of the user-preferential marketing block of the hotel home page. */
public class HotelHomeMarketSubItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String imageUrl;
    /**
     * Action text, left unparsed here.
     */
    private String action;
    /**
     * Page address; may be null when only the action is set.
     */
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
