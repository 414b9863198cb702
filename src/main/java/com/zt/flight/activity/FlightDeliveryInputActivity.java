package com.zt.flight.activity;

import com.zt.base.activity.ZTDeliveryInputActivity;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.utils.JsonTools;

/**
 * The invoice receiver form of the refund (InvoiceDeliveryForm -> FlightNavigator.openDeliveryInput passes exactly
 * the extras ZTDeliveryInputActivity reads: "name", "address_city", "address_detail", "areaModel", "jsonFilePath").
 * InvoiceDeliveryForm.refreshAddress reloads the receiver from the flight keys, so the confirmed receiver is saved
 * under them here.
 */
public class FlightDeliveryInputActivity extends ZTDeliveryInputActivity {

    @Override
    protected void saveDeliveryInfo(String name, String city, String detailAddress) {
        SharedPreferencesHelper.setString("delivery_receiver_name_flight", name);
        SharedPreferencesHelper.setString("delivery_receiver_city_flight", city);
        SharedPreferencesHelper.setString("delivery_receiver_detail_flight", detailAddress);
        if (areaModel != null) {
            SharedPreferencesHelper.setString("area_model_flight", JsonTools.getJsonString(areaModel));
        }
    }
}
