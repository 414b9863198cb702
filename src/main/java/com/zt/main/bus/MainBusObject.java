package com.zt.main.bus;

import android.content.Context;

import com.zt.base.BusObjectHelp;

import ctrip.android.bus.BusObject;

/**
 * Answers the "mainbushost/..." bus calls of the other modules: they lead back to the main screen.
 * showFlightHome opens the home tab on the flight query; showModuleHome(index, childTag) opens main tab
 * index, and on the home tab (0) a childTag home_train, home_flight, home_bus or home_hotel picks the query.
 */
public class MainBusObject extends BusObject {
    public static final String HOST = "mainbushost";

    public MainBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        String action = bizType.substring(bizType.indexOf('/') + 1);
        if ("showFlightHome".equalsIgnoreCase(action)) {
            BusObjectHelp.SwitchFlightHomeActivity(context);
        } else if ("showModuleHome".equalsIgnoreCase(action)) {
            int index = extra.length > 0 && extra[0] instanceof Integer ? (Integer) extra[0] : 0;
            String childTag = extra.length > 1 && extra[1] instanceof String ? (String) extra[1] : "";
            showModuleHome(context, index, childTag);
        }
        return null;
    }

    private void showModuleHome(Context context, int index, String childTag) {
        if (index == 0 && "home_train".equals(childTag)) {
            BusObjectHelp.SwitchTrainHomeActivity(context);
        } else if (index == 0 && "home_flight".equals(childTag)) {
            BusObjectHelp.SwitchFlightHomeActivity(context);
        } else if (index == 0 && "home_bus".equals(childTag)) {
            BusObjectHelp.SwitchBusHomeActivity(context);
        } else if (index == 0 && "home_hotel".equals(childTag)) {
            BusObjectHelp.SwitchHotelHomeActivity(context);
        } else {
            BusObjectHelp.SwitchHomeActivity(context, index);
        }
    }
}
