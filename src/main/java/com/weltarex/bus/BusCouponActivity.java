/*
 * Shows the coupons the bus API returns for the usable client type. onCreate marks the code from
 * the "couponCode" extra as selected on the adapter before any coupon arrives. loadCoupons then
 * fetches the list, fills the adapter on success or shows the server message on failure, and sets
 * the empty text from the adapter's row count.
 */
package com.weltarex.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltarex.bus.adapter.MyCouponAdapter;
import com.weltarex.bus.api2.BusCouponApi;
import com.weltarex.bus.model.BusCouponModel;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import java.util.ArrayList;

/**
 * The user's bus coupons (BusProcesser.showBusCouponListActivity, BusNavigator.openCoupon): the coupons
 * the bus API lists as usable, the one passed as "couponCode" marked as chosen.
 */
public class BusCouponActivity extends BaseActivity {

    /** The coupon client type the bus order sends with a coupon. */
    private static final String USE_COUPON_CLIENT_TYPE = "1";

    private MyCouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_coupon);
        initTitle("我的优惠券");
        adapter = new MyCouponAdapter(this);
        // A missing extra passes null, so no row starts marked.
        adapter.setSelectedCode(getIntent().getStringExtra("couponCode"));
        ((ListView) findViewById(R.id.list_bus_coupon)).setAdapter(adapter);
        loadCoupons();
    }

    private void loadCoupons() {
        new BusCouponApi().fetchCoupons(USE_COUPON_CLIENT_TYPE,
                new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<BusCouponModel>>>() {
                    @Override
                    public void post(ApiReturnValue<ArrayList<BusCouponModel>> result) {
                        // The old rows are dropped on every answer, failed ones included, so a
                        // failure leaves an empty list.
                        adapter.clear();
                        if (result != null && result.isOk()) {
                            adapter.addCoupons(result.getReturnValue(), true);
                        } else {
                            // Only the failure branch refreshes explicitly, so the view shows the
                            // emptied adapter.
                            adapter.notifyDataSetChanged();
                            if (result != null) {
                                // A null result empties the list without any message.
                                showToastMessage(result.getMessage());
                            }
                        }
                        // Checked after either branch: zero rows, from a failure or from an empty
                        // answer, show the empty text.
                        findViewById(R.id.txt_bus_coupon_empty)
                                .setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
