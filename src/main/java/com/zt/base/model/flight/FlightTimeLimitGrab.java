package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * A time-limited grab cabin of a recommended flight (FlightModel.grabCabinList): the cabin, its
 * price and until when the grab can be made. The list hands it to the detail page with the query
 * (FlightQueryModel.timeLimitGrab).
 */
public class FlightTimeLimitGrab implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cabinName;
    public double price;
    public String endTime;
}
