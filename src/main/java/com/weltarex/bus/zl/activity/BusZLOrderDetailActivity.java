package com.weltarex.bus.zl.activity;

import com.weltarex.bus.BusOrderDetailActivity;
import com.weltarex.bus.zl.api.OrderDetailAsyncApi;

/**
 * A bus order booked on the partner (zl) site (BusNavigator.openZlOrderDetail, from the order
 * list): the bus order detail, with the order asked of the zl order API.
 */
public class BusZLOrderDetailActivity extends BusOrderDetailActivity {

    @Override
    protected void loadOrder() {
        new OrderDetailAsyncApi().fetchOrderDetailAsync(orderNumber, orderListener());
    }
}
