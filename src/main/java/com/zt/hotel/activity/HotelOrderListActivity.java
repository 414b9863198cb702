/*
 * Inflates the order-list layout, sets its title and puts the order fragment into its container
 * once.
 */
package com.zt.hotel.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;
import com.zt.hotel.R;
import com.zt.hotel.fragment.HotelOrderListFragment;

/**
 * The hotel order list that HotelNavigator.openOrderList opens (BusProcesser.goHotelOrderList):
 * a title bar over HotelOrderListFragment.
 */
public class HotelOrderListActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_list);
        initTitle("酒店订单");
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_hotel_order_list, new HotelOrderListFragment())
                    .commitAllowingStateLoss();
        }
    }
}
