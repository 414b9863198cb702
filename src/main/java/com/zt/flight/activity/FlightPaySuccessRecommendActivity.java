package com.zt.flight.activity;

import android.os.Bundle;
import android.view.View;

import com.zt.base.ZTBaseActivity;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

/**
 * The page after a paid flight order: ZTPayActivity.toRecommendActivity opens it (BusObjectHelp
 * .switchToFlightPaySuccessRecommendActivity -> FlightNavigator.openPaySuccessRecommend, extra "ticket": the order
 * number and pay type) in place of going back to the order. It tells that the payment succeeded and opens the
 * order's detail.
 */
public class FlightPaySuccessRecommendActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_pay_success);
        initTitle("支付成功");
        final ZTTicketInfo ticket = (ZTTicketInfo) getIntent().getSerializableExtra("ticket");
        final String orderNumber = ticket == null || ticket.getOrderNo() == null ? "" : ticket.getOrderNo();
        AppViewUtil.setText(this, R.id.flight_pay_success_info, "支付成功\n订单号：" + orderNumber);
        AppViewUtil.setClickListener(this, R.id.flight_pay_success_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightNavigator.openOrderDetailOnlyFinish(FlightPaySuccessRecommendActivity.this, orderNumber, true);
                finish();
            }
        });
    }
}
