/*
 * Holds summary figures for a hotel's comments as a serializable bean: a recommend ratio kept as
 * text, a total comment count and an average-rating object. Every accessor first asks
 * PatchDispatcher for a handler under its own index, looking it up once to test and again to
 * dispatch. When a handler is found, the accessor hands the call to it instead of touching the
 * field. Indices go in pairs per field: odd for the getter and the next even number for the
 * setter.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelCommentStaticInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String recommendRatio;

    private int totalCommentCount;

    private HotelCommentAvgRating hotelCommentAvgRatings;

    public HotelCommentAvgRating getHotelCommentAvgRatings() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (HotelCommentAvgRating) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return hotelCommentAvgRatings;

    }

    public String getRecommendRatio() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return recommendRatio;
    }

    public int getTotalCommentCount() {
        if (PatchDispatcher.lookup("", 3) != null) {
            // The handler's result is cast to Integer and unboxed, so it must return a non-null
            // Integer for this int getter.
            return (Integer) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return totalCommentCount;
    }

    public void setHotelCommentAvgRatings(HotelCommentAvgRating hotelCommentAvgRatings) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { hotelCommentAvgRatings }, this);
            return;
        }
        this.hotelCommentAvgRatings = hotelCommentAvgRatings;
    }

    public void setRecommendRatio(String recommendRatio) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { recommendRatio }, this);
            return;
        }
        this.recommendRatio = recommendRatio;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        if (PatchDispatcher.lookup("", 4) != null) {
            // The int is boxed because dispatch takes its arguments as an Object array; when a
            // handler exists, this method returns without assigning the field itself.
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { new Integer(totalCommentCount) }, this);
            return;
        }
        this.totalCommentCount = totalCommentCount;
    }

}
