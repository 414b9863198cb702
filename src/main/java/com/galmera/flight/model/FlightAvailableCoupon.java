package com.galmera.flight.model;

import java.io.Serializable;

/**
 * The coupon a product can be booked with. Only carried along with FlightProductDetail.
 */
public class FlightAvailableCoupon implements Serializable {

    private static final long serialVersionUID = 1L;
}
