package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.Order;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

/**
 * The page after a paid order. ZTPayActivity.toRecommendActivity opens it (through
 * BusObjectHelp.switchToPaySuccessRecommendActivity, TrainNavigator.openPaySuccessRecommendTicket)
 * with the "ticket" (order number and pay type) in place of going back to the order; the other
 * openers pass the 12306 "order" or the agency "dgOrder". It tells that the payment succeeded and
 * opens the order: a hotel order's detail; for a cloud-rob order (as ZTPayActivity does after
 * payment) or a paid monitor (MonitorPayActivity's pay_type_train_monitor) the monitors; other
 * orders open the train order detail by number.
 */
public class PaySuccessRecommendActivity extends BaseActivity {
    private Order order;
    private DGOrderDetailModel dgOrder;
    private ZTTicketInfo ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        initTitle(getString(R.string.train_pay_success));
        Intent intent = getIntent();
        order = (Order) intent.getSerializableExtra("order");
        dgOrder = (DGOrderDetailModel) intent.getSerializableExtra("dgOrder");
        ticket = (ZTTicketInfo) intent.getSerializableExtra("ticket");
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setVisibility(View.VISIBLE);
        info.setText(getString(R.string.train_pay_success) + "\n" + getOrderNumber());
        Button view = (Button) findViewById(R.id.train_btn_confirm);
        view.setText(R.string.train_view_order);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrder();
                finish();
            }
        });
    }

    private String getOrderNumber() {
        if (order != null) {
            return order.getSequence_no();
        } else if (dgOrder != null) {
            return dgOrder.getEorderNo();
        }
        return ticket == null ? "" : ticket.getOrderNo();
    }

    void openOrder() {
        if (order != null) {
            TrainNavigator.openOrderDetailV(this, order);
        } else if (ticket != null && ZTOrderPayInfo.ORDER_TYPE_HOTEL.equals(ticket.getTicketType())) {
            BusObjectHelp.switchHotelOrderDetailActivity(this, ticket.getOrderNo());
        } else if (ticket != null && (ZTOrderPayInfo.ORDER_TYPE_TRAIN_CLOUD_ROB.equals(ticket.getTicketType())
                || ZTOrderPayInfo.ORDER_TYPE_TRAIN_MONITOR.equals(ticket.getTicketType()))) {
            BusObjectHelp.switchToMonitorActivity(this, 500, Intent.FLAG_ACTIVITY_CLEAR_TOP, 0);
        } else {
            TrainNavigator.openOrderDetail(this, getOrderNumber());
        }
    }
}
