package com.zt.train.activity;

import com.zt.base.activity.ZTDeliveryInputActivity;

/**
 * TrainNavigator.openDeliveryInput passes exactly the extras ZTDeliveryInputActivity reads ("name",
 * "address_city", "address_detail", "ticket_time", "areaModel", "jsonFilePath") and reads back its
 * result under REQUEST_DELIVERY_INPUT, so it hands on to it.
 */
public class DGDeliveryInputActivity extends ZTDeliveryInputActivity {
}
