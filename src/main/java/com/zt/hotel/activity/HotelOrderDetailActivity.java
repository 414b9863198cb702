/*
 * Loads one order by its "orderNumber" extra through the business rules while a progress dialog is
 * shown. It then fills the room, dates and address views and reveals the link to the hotel's
 * detail. Nothing is filled until the call succeeds with an order.
 */
package com.zt.hotel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.hotel.R;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelOrderModel;
import com.zt.hotel.navigation.HotelNavigator;

/**
 * A hotel order (HotelNavigator.openOrderDetail, extras "orderNumber", "from"; opened from the order list): the order
 * from the business rules (HotelJsRule.getOrderDetail), its room, stay and address, and the way to the hotel's detail
 * (HotelNavigator.openHotelDetailFromOrder).
 */
public class HotelOrderDetailActivity extends ZTBaseActivity {

    // values of the "from" extra: where the detail page was opened from
    public static final int DEFAULT_FROM = 0;
    public static final int FROM_ORDER_LIST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        initTitle(getString(R.string.order_detail));
        // A null or missing number is passed to the rule call unchanged.
        String orderNumber = getIntent().getStringExtra("orderNumber");
        showProgressDialog("", HotelJsRule.getInstance().getOrderDetail(orderNumber, new ZTCallbackBase<HotelOrderModel>() {
            @Override
            public void onSuccess(HotelOrderModel order) {
                dissmissDialog();
                // A null order leaves the layout as it was inflated, and the hotel link is not
                // touched.
                if (order != null) {
                    showOrder(order);
                }
            }

            @Override
            public void onError(TZError error) {
                dissmissDialog();
                // Only non-empty messages are shown; the dialog is closed either way.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToastMessage(error.getMessage());
                }
            }
        }));
    }

    private void showOrder(final HotelOrderModel order) {
        ((TextView) findViewById(R.id.hotel_order_room)).setText(order.getRoomName());
        ((TextView) findViewById(R.id.hotel_order_dates)).setText(
                getString(R.string.main_hotel_order_dates, order.getCheckInDate(), order.getCheckOutDate()));
        ((TextView) findViewById(R.id.hotel_order_address)).setText(order.getAddress());
        // The room, dates and address above are set from the order; the dates go through a string
        // resource that takes check-in and check-out as two arguments.
        View toHotel = findViewById(R.id.hotel_order_to_hotel);
        // The hotel link is made visible only here, after an order has been shown, so it always
        // has an order to open.
        toHotel.setVisibility(View.VISIBLE);
        toHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelNavigator.openHotelDetailFromOrder(HotelOrderDetailActivity.this, order);
            }
        });
    }
}
