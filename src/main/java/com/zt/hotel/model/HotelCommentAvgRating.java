package com.zt.hotel.model;

import java.io.Serializable;

/** Part of a hotel response model; no field of it is read by the app. */
public class HotelCommentAvgRating implements Serializable {

    private static final long serialVersionUID = 1L;
}
