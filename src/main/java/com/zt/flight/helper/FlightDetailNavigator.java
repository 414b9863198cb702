package com.zt.flight.helper;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.zt.base.model.flight.RescheduleRefundRemarkItem;
import com.zt.flight.booking.FlightExperimentHelper;

/**
 * Panels of the flight detail (FlightOtaActivity). The cabin's rules (refund, change, baggage: the cabin's
 * RescheduleRefundRemarkItem) open in the cabin tip panel that the flight's cabin list uses. The item's fields
 * show nowhere in the app, so the panel shows the item as it came.
 */
public class FlightDetailNavigator {

    public static void showCabinInfo(Activity activity, RescheduleRefundRemarkItem info, String title) {
        if (info == null) {
            return;
        }
        FlightExperimentHelper.openCabinTipPanel(activity, JSON.toJSONString(info));
    }
}
