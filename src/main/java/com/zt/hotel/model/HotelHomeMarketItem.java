/*
 * Describes one banner by title, picture address, action and link address. Action and link are
 * separate Strings, so a banner may carry either one, and nothing here chooses between them.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** A marketing banner of the hotel home page: picture, and the list action or page it opens. */
public class HotelHomeMarketItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String imageUrl;
    /**
     * The list action as text; nothing here parses it.
     */
    private String action;
    /**
     * The page to open; null when the banner uses its action instead.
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
