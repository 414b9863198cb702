/*
 * Answers the module bus's data calls for the hotel host: a call of this host's
 * "/getHotelMonitorListFragment" type gets a new monitor list page, and any other type gets null.
 */
package com.zt.hotel.helper;

import android.content.Context;

import com.zt.hotel.fragment.HotelMonitorListFragment;

import ctrip.android.bus.BusObject;

/** The hotel module's answers to "hotelbushost/..." bus calls. */
public class HotelBusObject extends BusObject {

    public static final String HOST = "hotelbushost";

    public HotelBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        // The comparison ignores case, so "HotelBusHost/..." matches too.
        if ((HOST + "/getHotelMonitorListFragment").equalsIgnoreCase(bizType)) {
            return new HotelMonitorListFragment();
        }
        return null;
    }
}
