package com.zt.base.model.flight;

import java.io.Serializable;

/** Part of a flight product or query reply, held by the flight models as it came. */
public class FlightAcquireCoupon implements Serializable {

    private static final long serialVersionUID = 1L;
}
