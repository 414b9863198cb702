/*
 * Shows one order with its tickets and lets the user share, resign or return a ticket. The order
 * comes from the intent or, if absent, from the script engine's current-order call. Both paths,
 * and the reload after a return, go through orderCallback, which replaces the field and redraws
 * with showOrder. showOrder fills the info text and rebuilds the ticket adapter from the order's
 * tickets. A return refunds the ticket and then fetches the order again by its sequence number.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.train.R;
import com.zt.train.adapter.TicketAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;

/**
 * Detail of a 12306 order (TrainNavigator.openOrderDetailByOrder, extras "Order" and
 * "opten_activity_type"): the order's train, stations, time, status and price, and its tickets
 * with their resign and return actions. After a return the order is read again by its number.
 * The booked-ticket notification of MonitorEngine opens it with no order: the current order is
 * read then.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * The order on screen, replaced by each reload. The resign action and reloadOrder read it, and
     * ticket rows exist only once it is set.
     */
    private Order order;
    /**
     * One list instance kept across redraws, cleared and refilled from each order.
     */
    private final ArrayList<Ticket> tickets = new ArrayList<Ticket>();
    private TicketAdapter adapter;
    /**
     * Built once in onCreate and given to every new adapter, so redraws keep the same handlers.
     */
    private TicketAdapter.TicketActionListener actionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        order = (Order) getIntent().getSerializableExtra("Order");
        initTitle("");

        actionListener = new TicketAdapter.TicketActionListener() {
            @Override
            public void onShare(View view, Ticket ticket) {
                Train train = ticket.getTrain();
                // Sharing needs the ticket's train; a ticket without one does nothing.
                if (train != null)
                    JsTrainApi.getInstance().commonShare(train.getFrom_name(), train.getTo_name(),
                            train.getDeparture_date(), "", new ZTCallbackBase<Object>());
            }

            @Override
            public void onResign(View view, Ticket ticket, int orderPosition, int ticketPosition) {
                // Resign is opened for this one ticket, wrapped in a single-element list, together
                // with the whole order.
                ArrayList<Ticket> resignTickets = new ArrayList<Ticket>();
                resignTickets.add(ticket);
                TrainNavigator.openResign(OrderDetailActivity.this, order, resignTickets);
            }

            @Override
            public void onReturn(View view, Ticket ticket, int orderPosition, int ticketPosition) {
                returnTicket(ticket);
            }
        };
        if (order != null) {
            showOrder();
        } else {
            // This dialog is closed by orderCallback, on success or on error.
            showProgressDialog("");
            callbackIds.add(JsTrainApi.getInstance().getCurrentOrder(orderCallback()));
        }
    }

    private void showOrder() {
        // The title becomes the order's sequence number, replacing the empty title set in
        // onCreate.
        initTitle(order.getSequence_no());
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setVisibility(View.VISIBLE);
        // Gives three lines, such as "G1  A - B", then the departure time, then the status with
        // "¥" and the price.
        info.setText(order.getTrain_code() + "  " + order.getFrom_name() + " - " + order.getTo_name() + "\n"
                + order.getDeparture_at() + "\n" + order.getStatus_name() + "  ¥" + order.getPrice());
        tickets.clear();
        if (order.getTickets() != null) {
            tickets.addAll(order.getTickets());
        }
        // The adapter reads the status of the order it was made with: a reloaded order gets a new one.
        adapter = new TicketAdapter(this, 0, order, tickets);
        adapter.setActionListener(actionListener);
        ((ListView) findViewById(R.id.train_list_view)).setAdapter(adapter);
    }

    private void returnTicket(Ticket ticket) {
        showProgressDialog("");
        // On success the dialog stays up through the reload and orderCallback closes it; on error
        // it is closed here.
        callbackIds.add(JsTrainApi.getInstance().refundTicket(ticket, new ZTCallbackBase<String>() {
            @Override
            public void onSuccess(String data) {
                reloadOrder();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    private void reloadOrder() {
        // Reads order, which is set whenever a ticket row can be tapped, since rows come only from
        // a shown order.
        callbackIds.add(JsTrainApi.getInstance().getOrderByNo(order.getSequence_no(), orderCallback()));
    }

    private ZTCallbackBase<Order> orderCallback() {
        return new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order data) {
                dissmissDialog();
                // A null answer closes the dialog but leaves the previous order on screen.
                if (data != null) {
                    order = data;
                    showOrder();
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        };
    }
}
