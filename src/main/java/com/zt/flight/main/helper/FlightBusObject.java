/*
 * Serves flight bus requests: registered under HOST, it returns a new monitor list fragment for
 * the one biz type it knows.
 */
package com.zt.flight.main.helper;

import android.content.Context;

import com.zt.flight.main.fragment.FlightMonitorListFragment;

import ctrip.android.bus.BusObject;

/** The flight module's answers to "flightbushost/..." bus calls. */
public class FlightBusObject extends BusObject {

    public static final String HOST = "flightbushost";

    public FlightBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        // The whole "flightbushost/getFlightMonitorListFragment" path is compared ignoring case,
        // and any other biz type falls through to null.
        if ((HOST + "/getFlightMonitorListFragment").equalsIgnoreCase(bizType)) {
            return new FlightMonitorListFragment();
        }
        return null;
    }
}
