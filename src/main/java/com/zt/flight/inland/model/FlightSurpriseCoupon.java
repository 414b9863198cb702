package com.zt.flight.inland.model;

import java.io.Serializable;

/**
 * A surprise coupon (red packet) offered to the user: the token to claim it with, its kind (0 a group of coupons,
 * 3 a popup, 4 one to confirm, others a tip; kinds below 3 always show, the others when showDialog is 1) and the key
 * its "already shown" record is kept under.
 */
public class FlightSurpriseCoupon implements Serializable {

    private static final long serialVersionUID = 1L;

    public String couponToken;
    public int couponType;
    public int showDialog;
    public String storeKey;
}
