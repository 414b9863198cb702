package com.weltarex.bus.helper;

import android.app.Activity;
import android.content.Context;

import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BusObjectHelp;
import com.zt.base.utils.DateUtil;

import ctrip.android.bus.BusObject;

/** The bus module's answers to "busbushost/..." bus calls. */
public class BusBusObject extends BusObject {

    public static final String HOST = "busbushost";

    public BusBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        if ((HOST + "/showHome").equalsIgnoreCase(bizType)) {
            // extra: the home tab to show
            BusObjectHelp.SwitchHomeActivity(context, (Integer) extra[0]);
        } else if ((HOST + "/showBusList").equalsIgnoreCase(bizType)) {
            // extra: from city, to city, utm source, date (yyyy-MM-dd)
            BusNavigator.startBusSearchUtm((Activity) context, (String) extra[0], (String) extra[1],
                    DateUtil.strToCalendar((String) extra[3]), (String) extra[2]);
        }
        return null;
    }
}
