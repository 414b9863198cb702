// Stand-in for the ship-ticket module's bus object ("shipbushost"): the ship module is not part of this app, so its
// calls (showShipList, showShipDatePicker) open nothing and answer null.
package com.app.ztship.helper;

import android.content.Context;

import ctrip.android.bus.BusObject;

public class ShipBusObject extends BusObject {
    public ShipBusObject() {
        super("shipbushost");
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        return null;
    }
}
