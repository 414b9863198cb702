package com.zt.flight.main.helper;

import android.content.Context;

import ctrip.android.bus.BusObject;

/**
 * The flight module's answer to Bus calls of host "flightbushost". The first commit holds no flight screen behind
 * any of its actions (the monitors tab asks "getFlightMonitorListFragment", which has no fragment), so every call
 * answers null.
 */
public class FlightBusObject extends BusObject {

    public static final String HOST = "flightbushost";

    public FlightBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        return null;
    }
}
