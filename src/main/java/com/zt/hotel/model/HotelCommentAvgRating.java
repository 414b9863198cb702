/*
 * Carries one overall rating that HotelCommentDetailType holds as a comment's ratings.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/** The hotel's average comment ratings. */
public class HotelCommentAvgRating implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so any number parsing is left to whoever reads it.
     */
    private String ratingOverall;

    public String getRatingOverall() {
        return ratingOverall;
    }

    public void setRatingOverall(String ratingOverall) {
        this.ratingOverall = ratingOverall;
    }
}
