/*
 * Shows one bus order by its number. onCreate shows the "orderNumber" extra and calls loadOrder,
 * which fetches through BusOrderApi with the listener from orderListener. A good answer goes to
 * showOrder, which sets the texts and turns the price lines and tickets into rows inside two fixed
 * layouts. Fetching and reply handling are split into two protected methods, so the fetch can
 * change while the display stays.
 */
package com.weltarex.bus;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.weltarex.bus.adapter.BusTicketAdapter;
import com.weltarex.bus.adapter.PriceDetailAdapter;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.model.BusOrderDetailModel;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.AppViewUtil;

/**
 * A bus order (BusNavigator.openOrderDetail*, from the order list): the order the bus API returns for
 * the "orderNumber" extra, its state, route, day and times, total, price lines and tickets.
 */
public class BusOrderDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate before loadOrder runs; an overriding loadOrder reads it from here.
     */
    protected String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_detail);
        initTitle("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        AppViewUtil.setText(this, R.id.txt_bus_order_number, "订单号：" + orderNumber);
        loadOrder();
    }

    /** Asks the bus API for the order; the partner (zl) order detail asks its own API. */
    protected void loadOrder() {
        new BusOrderApi().fetchOrderDetail(orderNumber, orderListener());
    }

    protected BaseApiImpl.IPostListener<ApiReturnValue<BusOrderDetailModel>> orderListener() {
        return new BaseApiImpl.IPostListener<ApiReturnValue<BusOrderDetailModel>>() {
            @Override
            public void post(ApiReturnValue<BusOrderDetailModel> result) {
                // A null order counts as a failure and shows the server message, while a null
                // result shows nothing and leaves the screen as first drawn.
                if (result != null && result.isOk() && result.getReturnValue() != null) {
                    showOrder(result.getReturnValue());
                } else if (result != null) {
                    showToastMessage(result.getMessage());
                }
            }
        };
    }

    private void showOrder(BusOrderDetailModel order) {
        AppViewUtil.setText(this, R.id.txt_bus_order_state, order.getOrderState());
        AppViewUtil.setText(this, R.id.txt_bus_order_route, order.getFromShowName() + " - " + order.getToShowName());
        AppViewUtil.setText(this, R.id.txt_bus_order_date,
                order.getTicketDate() + " " + order.getTicketFromTime() + " " + order.getBusNumber());
        AppViewUtil.setText(this, R.id.txt_bus_order_fee, order.getTotalFeeTitle() + " ¥" + order.getTotalFee());

        PriceDetailAdapter prices = new PriceDetailAdapter(this);
        prices.addDetails(order.getPriceList(), false);
        fill((LinearLayout) findViewById(R.id.lay_bus_order_prices), prices);
        BusTicketAdapter tickets = new BusTicketAdapter(this);
        tickets.addTickets(order.getTicketInfo(), false);
        fill((LinearLayout) findViewById(R.id.lay_bus_order_tickets), tickets);
    }

    /**
     * Asks the adapter for each row with no view to reuse and adds it to the layout; clearing
     * first means a second showOrder replaces the rows instead of adding a second copy.
     */
    private void fill(LinearLayout layout, BaseAdapter adapter) {
        layout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            layout.addView(adapter.getView(i, null, layout));
        }
    }
}
