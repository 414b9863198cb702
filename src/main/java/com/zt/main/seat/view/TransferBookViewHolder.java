/*
 * Renders one leg of a transfer itinerary: its endpoints and times, a train or flight header, a
 * seat area and the connection to the next leg. updateData stores the TrafficModel in a field, and
 * bindTraffic fills the header from it. bindSeatState then picks one of four seat panels from the
 * seat status and order flags. Clicks inside the row, including those forwarded from the nested
 * seat adapter, reach the holder's listener through notifyZTItemClick, tagged with one of the
 * action constants. Because holders are reused, branches set visibility, text and listeners
 * explicitly rather than relying on an earlier bind.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightOrderSegmentModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.TicketInfoModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.uc.LiteListView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.IntUtil;
import com.zt.base.utils.PubFun;
import com.zt.main.R;
import com.zt.main.transfer.TrafficCabinAdapter;
import com.zt.main.transfer.TrainSeatAdapter;

import java.util.List;

public class TransferBookViewHolder extends ZTBaseViewHolder {
    private TextView fromStationView;
    private TextView fromTimeView;
    private TextView toStationView;
    private TextView toTimeView;
    private TextView toDaysView;
    private TextView transferIndexView;
    private TextView transferNameView;
    private TextView transferTimeView;
    private TextView transferNumberView;
    private LiteListView seatListView;

    private TextView transferStationNameView;
    private TextView transferTypeView;
    private TextView transferStopTimeView;
    private View stopView;
    private TextView transferChangeView;
    private View transferChangeContainer;

    private View seatFailedView;
    private TextView seatStatusView;
    private TextView repairReqView;

    private View orderView;
    private TextView orderNameView;
    private TextView orderPriceView;
    private TextView orderCountView;
    private TextView orderStatusView;
    private TextView orderPayButton;
    private View orderPayView;

    private View spanView;

    /**
     * Leg bound last. The click listeners read this field when tapped, not when created, so they
     * act on whatever leg is bound at that moment.
     */
    private TrafficModel traffic;
    /**
     * Replaced by a new adapter each time showSeatList finds data. bindAdapterListener must run
     * after each replacement, or clicks in the new list are not forwarded.
     */
    private ZTBaseAdapter seatAdapter;
    /**
     * Action tags passed with notifyZTItemClick so the listener can tell which control fired. The
     * pay button reuses the two order actions.
     */
    public static final String CHANGE_TRAIN_ACTION = "BOOK_CHANGE_TRAIN";
    public static final String CHANGE_FLIGHT_ACTION = "BOOK_CHANGE_FLIGHT";
    public static final String TO_TRAIN_ORDER_ACTION = "TO_TRAIN_ORDER";
    public static final String TO_FLIGHT_ORDER_ACTION = "TO_FLIGHT_ORDER";
    public static final String REPAIR_REQ_ACTION = "BOOK_REPAIR_REQ";


    public TransferBookViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.transfer_book_layout);

        fromStationView = (TextView) $(R.id.fromStation);
        fromTimeView = (TextView) $(R.id.fromTime);
        toStationView = (TextView) $(R.id.toStation);
        toTimeView = (TextView) $(R.id.toTime);
        toDaysView = (TextView) $(R.id.toDatas);

        transferIndexView = (TextView) $(R.id.transferIndex);
        transferNameView = (TextView) $(R.id.transferName);
        transferTimeView = (TextView) $(R.id.transferTime);
        transferNumberView = (TextView) $(R.id.transferNumber);
        seatListView = (LiteListView) $(R.id.listView);

        transferStationNameView = (TextView) $(R.id.transferStationName);
        transferTypeView = (TextView) $(R.id.transferType);
        transferStopTimeView = (TextView) $(R.id.transferStopTime);
        stopView = $(R.id.stopView);

        transferChangeView = (TextView) $(R.id.transferChange);
        transferChangeContainer = $(R.id.transferChangeView);

        seatFailedView = $(R.id.seatFailed);
        seatStatusView = (TextView) $(R.id.seatStatus);

        repairReqView = (TextView) $(R.id.repairReq);
        orderView = $(R.id.orderView);
        orderNameView = (TextView) $(R.id.orderName);
        orderPriceView = (TextView) $(R.id.orderPrice);
        orderCountView = (TextView) $(R.id.orderCount);
        orderStatusView = (TextView) $(R.id.orderStatus);
        orderPayButton = (TextView) $(R.id.orderPay);
        orderPayView = $(R.id.orderPayView);

        spanView = $(R.id.spanView);

    }

    @Override
    public void updateData(final int position, Object object) {
        // The spacer shows only under the final leg; for example, with three legs only position 2
        // gets it.
        if (position == getCount() - 1) {
            spanView.setVisibility(View.VISIBLE);
        } else {
            spanView.setVisibility(View.GONE);
        }

        if (object instanceof TrafficModel) {
            traffic = (TrafficModel) object;

            // bindTraffic reads the traffic field, so the field must be assigned before the call.
            bindTraffic(position);
        }
    }

    private void bindTraffic(final int position) {
        if (traffic != null) {


            // Whole-day difference between departure and arrival, used below for the +N badge.
            int diffDay = DateUtil.compareDay(traffic.getDepartureTime(), traffic.getArrivalTime());

            fromStationView.setText(traffic.getDepartureName());
            toStationView.setText(traffic.getArrivalName());

            if (traffic.isTrain()) {
                // Times arrive as yyyy-MM-dd HH:mm text and are cut down to month-day for the
                // header, followed by the train type.
                transferNameView.setText(DateUtil.formatDate(traffic.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM-dd") + " " + traffic.getTrafficType());
                transferNumberView.setText(traffic.getNumber());

                // With an order, the link opens order details; without one, it offers a train
                // change. Both paths replace the container's listener, so a reused row never keeps
                // the other action.
                if (traffic.isHaveOrder()) {
                    transferChangeView.setText(R.string.order_detail);
                    transferChangeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyZTItemClick(transferChangeView, position, traffic, TO_TRAIN_ORDER_ACTION);
                        }
                    });
                } else {
                    transferChangeView.setText(R.string.change_train);
                    transferChangeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyZTItemClick(transferChangeView, position, traffic, CHANGE_TRAIN_ACTION);
                        }
                    });
                }

            } else {//如果是飞机
                // Airline name and stop type come from the flight overview when it exists.
                // Otherwise only the date and number are shown, and the stop label is cleared.
                if (traffic.getFlightDetailModel() != null && traffic.getFlightDetailModel().getFlightOverview() != null) {
                    transferNameView.setText(DateUtil.formatDate(traffic.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM-dd") + " " + traffic.getFlightDetailModel().getFlightOverview().getAirlineName() + traffic.getNumber());
                    // Stop type 0 reads as nonstop, 2 as connecting, and any other value as a
                    // stop-over.
                    if (traffic.getFlightDetailModel().getFlightOverview().getStopType() == 0)
                        transferNumberView.setText("直飞");
                    else if (traffic.getFlightDetailModel().getFlightOverview().getStopType() == 2)
                        transferNumberView.setText("中转");
                    else
                        transferNumberView.setText("经停");
                } else {
                    transferNameView.setText(DateUtil.formatDate(traffic.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM-dd") + " " + traffic.getNumber());
                    transferNumberView.setText("");
                }

                // Same choice as the train branch, with the flight order and flight change
                // actions.
                if (traffic.isHaveOrder()) {
                    transferChangeView.setText(R.string.order_detail);
                    transferChangeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyZTItemClick(transferChangeView, position, traffic, TO_FLIGHT_ORDER_ACTION);
                        }
                    });
                } else {
                    transferChangeView.setText(R.string.change_flight);
                    transferChangeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyZTItemClick(transferChangeView, position, traffic, CHANGE_FLIGHT_ACTION);
                        }
                    });
                }

            }

            bindSeatState(position);

            // Departure and arrival are both reduced to HH:mm; a day rollover is shown separately
            // through the badge.
            fromTimeView.setText(DateUtil.formatDate(traffic.getDepartureTime(), "yyyy-MM-dd HH:mm", "HH:mm"));

            toTimeView.setText(DateUtil.formatDate(traffic.getArrivalTime(), "yyyy-MM-dd HH:mm", "HH:mm"));
            // Example: leaving one evening and arriving the next morning gives diffDay 1 and the
            // badge +1. A same-day arrival hides the badge.
            if (diffDay > 0) {
                toDaysView.setText("+" + diffDay);
                toDaysView.setVisibility(View.VISIBLE);
            } else {
                toDaysView.setVisibility(View.GONE);
            }

            // Legs are numbered from 1 for display.
            transferIndexView.setText("" + (position + 1));

            // Use time is expected as minutes in text. A positive parse such as 135 is formatted
            // as a duration, while zero, negative or non-numeric text is shown as received.
            int useTime = IntUtil.Parse(traffic.getUseTime(), 0);
            if (useTime > 0)
                transferTimeView.setText(DateUtil.getTimeDesCHByMins(useTime));
            else
                transferTimeView.setText(traffic.getUseTime());


            // The connection block appears only when this leg names a next transfer station.
            if (!TextUtils.isEmpty(traffic.getNextTransferStationName())) {
                stopView.setVisibility(View.VISIBLE);
                transferStationNameView.setText(traffic.getNextTransferStationName());
                // The label depends on whether the change happens within the same station or needs
                // a move to a different one.
                transferTypeView.setText(traffic.isInStationTransfer() ?
                        getString(R.string.tranfer_same_station) : getString(R.string.tranfer_different_station));

                // A layover of zero or fewer minutes is shown as a trip conflict in the warning
                // color. The other branch sets black again because a reused row may still carry
                // the warning color.
                if (traffic.getTransferMinutes() <= 0) {
                    transferStopTimeView.setTextColor(getColor(R.color.warm_txt));
                    transferStopTimeView.setText(getString(R.string.tranfer_trip_conflict));
                } else {
                    transferStopTimeView.setTextColor(getColor(R.color.black));
                    transferStopTimeView.setText("停留：" + DateUtil.getTimeDesCHByMins(traffic.getTransferMinutes()));
                }

            } else {
                stopView.setVisibility(View.GONE);
            }
        }
    }

    // 座位状态：2 无票，-1 加载失败，0 加载中
    private void bindSeatState(int position) {
        // Any status other than 2, -1 and 0 counts as loaded. In that case an existing order takes
        // precedence over the seat list.
        if (traffic.getSeatStatus() == 2) {
            showNoTicket(position);
        } else if (traffic.getSeatStatus() == -1) {
            //报错了，显示提示，显示纠错提示
            showSeatError(position);
        } else if (traffic.getSeatStatus() == 0) {
            showSeatLoading();
        } else {
            if (traffic.isHaveOrder())
                showOrderInfo(position);
            else {
                //加载后台返回的，显示车次信息
                showSeatList();
            }
        }
    }

    private void bindAdapterListener() {
        if(seatAdapter!=null) {
            // Relays clicks from the nested seat rows, such as a cabin's book button, to this
            // holder's listener unchanged. The outer adapter therefore receives the seat row's
            // view, position, data and action.
            seatAdapter.setOnZTItemClickListener(new ZTBaseAdapter.OnZTItemClickListener() {
                @Override
                public void onZTItemClick(View v, int position, Object data, String action) {
                    notifyZTItemClick(v,position,data,action);
                }
            });
        }
    }

    /**
     * The adapter is replaced only when there is data. Otherwise the list is hidden.
     */
    private void showSeatList() {
        // Starts with the list visible and the other two panels hidden, then hides the list again
        // if there is nothing to show.
        seatListView.setVisibility(View.VISIBLE);
        orderView.setVisibility(View.GONE);
        seatFailedView.setVisibility(View.GONE);

        if (traffic.isTrain()) {
            List<Seat> seats = traffic.getTrainSeats()==null?null:traffic.getTrainSeats().getSeats();
            // Trains need at least one seat. Flights need only a non-null cabin list, so an empty
            // cabin list still gets an adapter.
            if(seats!=null&&seats.size()>0){
                // The adapter is built from the whole traffic leg, not from the seat list alone.
                seatAdapter = new TrainSeatAdapter(getContext(), traffic);
                seatListView.setAdapter(seatAdapter);
                bindAdapterListener();
            } else {
                seatListView.setVisibility(View.GONE);
            }
        } else {
            if (traffic.getCabinList() != null) {
                seatAdapter = new TrafficCabinAdapter(getContext(), traffic);
                seatListView.setAdapter(seatAdapter);
                bindAdapterListener();
            } else {
                seatListView.setVisibility(View.GONE);
            }
        }
    }

    private void showSeatLoading() {
        orderView.setVisibility(View.GONE);
        seatFailedView.setVisibility(View.VISIBLE);
        seatListView.setVisibility(View.GONE);
        seatStatusView.setText("正在加载座位信息...");
        // The repair link stays hidden while loading; only the failure panel offers it.
        repairReqView.setVisibility(View.GONE);
    }


    //加载失败
    private void showSeatError(final int position) {
        orderView.setVisibility(View.GONE);
        seatFailedView.setVisibility(View.VISIBLE);
        seatListView.setVisibility(View.GONE);
        seatStatusView.setText("网络异常，加载失败");
        repairReqView.setVisibility(View.VISIBLE);
        repairReqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position here is the leg position captured at bind time.
                notifyZTItemClick(v, position, traffic, REPAIR_REQ_ACTION);
            }
        });
    }

    //没票显示
    private void showNoTicket(final int position) {
        orderView.setVisibility(View.GONE);
        seatFailedView.setVisibility(View.VISIBLE);
        seatListView.setVisibility(View.GONE);
        seatStatusView.setText("没有票了哦,请重新刷新");
        // Unlike the failure panel, this one offers no repair link.
        repairReqView.setVisibility(View.GONE);
    }

    private void showOrderInfo(final int position) {
        // If the order is not enabled, the seat list is shown even though isHaveOrder was true.
        if (traffic.isOrderEnable()) {
            orderView.setVisibility(View.VISIBLE);
            seatFailedView.setVisibility(View.GONE);
            seatListView.setVisibility(View.GONE);

            if (traffic.isTrain()) {
                // Train order type 1 is read from an Order; any other type is read from the DG
                // order detail model.
                if (traffic.getTrainOrderType() == 1) {
                    Order order = traffic.getTrainOrder();
                    List<Ticket> ticketList = order.getTickets();

                    // Seat name and status come from the first ticket, so the ticket list must
                    // hold at least one entry.
                    orderNameView.setText(ticketList.get(0).getSeat_type_name());
                    // A successful payment overrides the ticket's own status text.
                    if (traffic.getIsPaySuccess())
                        orderStatusView.setText("已支付");
                    else
                        orderStatusView.setText(ticketList.get(0).getStatus_name());
                    // Here the count comes from the order amount. The other train branch uses the
                    // ticket list size, and flights use the segment count.
                    orderCountView.setText(order.getAmount() + "张");
                    orderPriceView.setText(PubFun.subZeroAndDot(order.getPrice()));
                } else {
                    DGOrderDetailModel orderDetail = traffic.getDGOrderDetailModel();
                    List<TicketInfoModel> ticketList = orderDetail.getTicketInfos();

                    orderNameView.setText(ticketList.get(0).getSeatType());
                    if (traffic.getIsPaySuccess())
                        orderStatusView.setText("已支付");
                    else
                        orderStatusView.setText(ticketList.get(0).getOrderStatus());
                    orderCountView.setText(ticketList.size() + "张");
                    orderPriceView.setText(PubFun.subZeroAndDot(orderDetail.getOrderTotalPrice()));
                }
            } else {
                FlightOrderDetailModel orderDetail = traffic.getFlightOrderDetailModel();
                List<FlightOrderSegmentModel> ticketList = orderDetail.getFlightSegments();
                // The cabin name is taken from the first segment, so the segment list must not be
                // empty.
                orderNameView.setText(ticketList.get(0).getFlightSegmentInfo().getCabinName());
                if (traffic.getIsPaySuccess())
                    orderStatusView.setText("已支付");
                else
                    orderStatusView.setText(orderDetail.getOrderStateDesc());
                orderCountView.setText(orderDetail.getFlightSegments().size() + "张");
                orderPriceView.setText(PubFun.subZeroAndDot(orderDetail.getOrderPrice()));
            }

            // When payment is due, the status text is hidden and the pay button takes its place.
            // Otherwise the reverse applies, which brings the status back on a reused row.
            if (traffic.needPay()) {
                orderStatusView.setVisibility(View.GONE);
                orderPayView.setVisibility(View.VISIBLE);
                orderPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay sends the same order action as the order-detail link, with
                        // transferChangeView as the view.
                        if (traffic.isTrain())
                            notifyZTItemClick(transferChangeView, position, traffic, TO_TRAIN_ORDER_ACTION);
                        else
                            notifyZTItemClick(transferChangeView, position, traffic, TO_FLIGHT_ORDER_ACTION);

                        // Records event ZZD_dfk_0415 after the click is forwarded.
                        addUmentEventWatch("ZZD_dfk_0415");
                    }
                });
            } else {
                orderStatusView.setVisibility(View.VISIBLE);
                orderPayView.setVisibility(View.GONE);
            }
        } else {
            // Falls back to the seat list when the order cannot be shown.
            showSeatList();
        }
    }
}
