package com.zt.flight.helper;

import android.content.Context;

import com.zt.base.config.ZTConfig;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.common.FlightGlobalFlags;

/**
 * The flight's pre-sale customer service: the counsel page named by the remote config key
 * flight_config/flight_pre_sale_counsel_url (FlightGlobalFlags.ServiceConfig.PRE_SALE_COUNSEL_URL when absent), as
 * the flight detail opens it after a sign-in.
 */
public class FlightCustomerServiceHelper {

    public static void openCustomerService(Context context) {
        FlightNavigator.openWebPage(context, "", ZTConfig.getString("flight_config", "flight_pre_sale_counsel_url",
                FlightGlobalFlags.ServiceConfig.PRE_SALE_COUNSEL_URL));
    }
}
