/*
 * Pairs an image address with its kind so a comment can offer both sizes of one photo.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** A comment photo: type 1 the thumbnail, type 2 the full-size image. */
public class HotelCommentDisplayType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int that is 0 when not set, which is neither of the two known kinds.
     */
    private int imageType;
    private String imageUrl;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
