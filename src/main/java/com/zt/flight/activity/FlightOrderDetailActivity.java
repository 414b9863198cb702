/*
 * Shows one order and its actions. onCreate wires the three buttons, registers for the schedule
 * change event and loads the order. Each load ends in bindOrder, which stores orderDetail, sets
 * which buttons show from payFlag, rebuilds the leg rows and a fresh FlightChangeDialog. Pay and
 * refund read orderDetail from the last load. Cancelling, like an accepted change, ends in a
 * reload, so the screen follows the order's new state.
 */
package com.zt.flight.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightOrderSegmentModel;
import com.zt.base.model.flight.FlightSegment;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.RefundSegmentModel;
import com.zt.flight.widget.FlightChangeDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.util.List;

/**
 * Domestic order detail (FlightNavigator.openOrderDetail*: extras "orderNumber", "isOnlyFinish", "from_page"; from
 * the order list, the order form, BusProcesser and the transfer plan). Loads the order (FlightJsApi.queryOrderDetail,
 * flight_orderDetail) and shows its state, price and legs; FlightChangeDialog shows the legs'
 * schedule changes (its "agree" posts UPDATE_FLIHGT_ORDER_DETAIL, which reloads this screen). An unpaid order
 * (payFlag) can be paid (ZTPayActivity, flight pay type) or cancelled (flight_cancelOrder); a paid one refunded
 * (flight_flightRefundCondition, then the refund passenger choice).
 */
public class FlightOrderDetailActivity extends ZTBaseActivity {

    private String orderNumber;
    private FlightOrderDetailModel orderDetail;
    private FlightChangeDialog changeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_detail);
        initTitle("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        AppViewUtil.setText(this, R.id.flight_order_detail_number, "订单号：" + (orderNumber == null ? "" : orderNumber));

        AppViewUtil.setClickListener(this, R.id.flight_order_detail_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_order_detail_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_order_detail_refund, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryRefund();
            }
        });
        // Registering before the first load lets a change accepted in FlightChangeDialog reload
        // this screen. onDestroy unregisters, so the bus stops delivering to the finished
        // activity.
        EventBus.getDefault().register(this);
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** FlightChangeDialog posts this after a schedule change was accepted. */
    @Subcriber(tag = "UPDATE_FLIHGT_ORDER_DETAIL")
    public void onOrderChanged(boolean changed) {
        loadOrder();
    }

    private void loadOrder() {
        // queryOrderDetail is called inline, and its return value goes to showProgressDialog with
        // the loading text. Both callbacks close the dialog.
        showProgressDialog("正在加载订单...", FlightJsApi.getInstance().queryOrderDetail(orderNumber, new ZTCallbackBase<FlightOrderDetailModel>() {
            @Override
            public void onSuccess(FlightOrderDetailModel detail) {
                dissmissDialog();
                // A null answer only shows a toast, so the earlier bound data, if any, stays on
                // screen.
                if (detail == null) {
                    showToastMessage("订单加载失败，请稍后重试");
                    return;
                }
                bindOrder(detail);
            }

            @Override
            public void onError(TZError error) {
                // super.onError runs first, keeping the base callback's error handling, and then
                // the dialog closes.
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    private void bindOrder(FlightOrderDetailModel detail) {
        orderDetail = detail;
        AppViewUtil.setText(this, R.id.flight_order_detail_state, detail.getOrderStateDesc());
        AppViewUtil.setText(this, R.id.flight_order_detail_price, getString(R.string.rmb) + PubFun.subZeroAndDot(detail.getOrderPrice()));
        // payFlag splits the buttons: true shows pay and cancel, false shows only refund.
        AppViewUtil.setVisibility(this, R.id.flight_order_detail_pay, detail.isPayFlag() ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_order_detail_cancel, detail.isPayFlag() ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_order_detail_refund, detail.isPayFlag() ? View.GONE : View.VISIBLE);

        // A new FlightChangeDialog is built on every bind, so the row listeners and showChanges
        // use this load's order.
        changeDialog = new FlightChangeDialog(this, detail, orderNumber);
        LinearLayout container = (LinearLayout) findViewById(R.id.flight_order_detail_segments);
        // Rows are cleared first, so a reload replaces the legs instead of adding to them.
        container.removeAllViews();
        List<FlightOrderSegmentModel> segments = detail.getFlightSegments();
        if (segments != null) {
            // segment is final because the click listener captures it. Legs without segment info
            // are skipped, so there can be fewer rows than legs.
            for (final FlightOrderSegmentModel segment : segments) {
                FlightSegment info = segment.getFlightSegmentInfo();
                if (info == null) {
                    continue;
                }
                TextView row = new TextView(this);
                row.setPadding(0, 24, 0, 24);
                // Each row has two lines: the route with airline and flight number, then the
                // depart and arrive times with the cabin name, which is empty when missing.
                row.setText(info.getDepartCityName() + " — " + info.getArriveCityName() + "  " + info.getAirCompanyName() + info.getFlightNumber()
                        + "\n" + info.getDepartDateTime() + " — " + info.getArriveDateTime() + "  " + (info.getCabinName() == null ? "" : info.getCabinName()));
                // Only legs with change info are clickable; the rest are plain text.
                if (segment.getFlightChangeInfo() != null) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeDialog.showSegmentChange(segment);
                        }
                    });
                }
                container.addView(row);
            }
        }
        // Runs on every load, including the reloads triggered by UPDATE_FLIHGT_ORDER_DETAIL.
        changeDialog.showChanges(detail);
    }

    private void pay() {
        ZTOrderPayInfo payInfo = new ZTOrderPayInfo();
        payInfo.setOrderType(ZTOrderPayInfo.ORDER_TYPE_FLIGHT);
        payInfo.setPayOrderNumber(orderNumber);
        // The price and description come from orderDetail of the last load, so this relies on
        // bindOrder having run.
        payInfo.setTotalPrice(orderDetail.getOrderPrice());
        payInfo.setTitle("机票订单");
        payInfo.setDescription(orderDetail.getOrderStateDesc());
        FlightNavigator.openPay(this, orderNumber, payInfo);
    }

    private void confirmCancel() {
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean sure) {
                // Only the confirming choice cancels. On success, the order reloads, so the
                // buttons follow its new state.
                if (sure) {
                    cancelOrder();
                }
            }
        }, "温馨提示", "确定取消该订单吗？", "再想想", "取消订单");
    }

    private void cancelOrder() {
        showProgressDialog("正在取消订单...", FlightJsApi.getInstance().cancelTicket(orderNumber, "", new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                dissmissDialog();
                showToastMessage("订单已取消");
                loadOrder();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    private void queryRefund() {
        showProgressDialog("正在获取退票信息...", FlightJsApi.getInstance().queryRefund(orderNumber, 1, new ZTCallbackBase<FlightRefundModel>() {
            @Override
            public void onSuccess(FlightRefundModel refund) {
                dissmissDialog();
                if (refund == null) {
                    showToastMessage("获取退票信息失败，请稍候再试");
                    return;
                }
                // As FlightChangeDialog does: a refund leg without its own policy shows the order leg's rules.
                List<RefundSegmentModel> refundSegments = refund.getSegmentList();
                List<FlightOrderSegmentModel> orderSegments = orderDetail.getFlightSegments();
                if (refundSegments != null && orderSegments != null) {
                    // Legs are paired by position, up to the shorter of the two lists. With two
                    // refund legs and one order leg, only the first refund leg can get rules. A
                    // policy the refund leg already has is kept.
                    for (int i = 0; i < refundSegments.size() && i < orderSegments.size(); i++) {
                        if (TextUtils.isEmpty(refundSegments.get(i).getRefundPolicy()) && orderSegments.get(i).getFlightSegmentInfo() != null) {
                            refundSegments.get(i).setRefundPolicy(orderSegments.get(i).getFlightSegmentInfo().getRetAndResRules());
                        }
                    }
                }
                // The refund model, with the filled-in policies, goes on to the passenger choice
                // together with the order number.
                FlightNavigator.openRefundSelectPassenger(FlightOrderDetailActivity.this, refund, orderNumber);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }
}
