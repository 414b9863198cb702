/*
 * Lists one train's seats and routes a seat pick to the next screen. The train, the query and the
 * optional resign order and tickets come from the intent, and order != null is handed to the
 * adapter as a flag. Row clicks and button clicks both go to bookSeat, which chooses between the
 * rob guide, the resign input and the normal order input.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.adapter.SeatListAdapter;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;

/**
 * Seats of one train (TrainNavigator.openTrainBook*, MonitorEngine's tickets-available
 * notification): extras "train", "trainQuery", and for a resign "order" and "tickets". A bookable
 * seat opens the order input (the resign input, with the tickets' passengers, when an order is
 * given); a seat without tickets opens the rob guide.
 */
public class TrainBookActivity extends BaseActivity {
    private Train train;
    private TrainQuery trainQuery;
    private Order order;
    private ArrayList<Ticket> tickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        train = (Train) getIntent().getSerializableExtra("train");
        trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        order = (Order) getIntent().getSerializableExtra("order");
        // Unchecked cast that may yield null, which bookSeat treats as no passengers.
        tickets = (ArrayList<Ticket>) getIntent().getSerializableExtra("tickets");
        // The train extra is required: its code and times are read without a null check.
        initTitle(train.getCode());

        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setVisibility(View.VISIBLE);
        info.setText(train.getFrom_name() + " " + train.getDeparture_time() + " - "
                + train.getTo_name() + " " + train.getArrival_time());

        // The expanded flag and the button's seat string are ignored, since both actions book the
        // Seat object.
        SeatListAdapter adapter = new SeatListAdapter(this, train, new SeatListAdapter.SeatActionListener() {
            @Override
            public void onSeatClick(Seat seat, int position, boolean expanded) {
                bookSeat(seat);
            }

            @Override
            public void onButtonClick(String seat, Seat item) {
                bookSeat(item);
            }
        }, order != null, 0);
        ((ListView) findViewById(R.id.train_list_view)).setAdapter(adapter);
    }

    void bookSeat(Seat seat) {
        // The check order matters: an unbookable seat goes to the rob guide even during a resign,
        // before the order is looked at.
        if (!seat.isBookable()) {
            TrainNavigator.openRobGuide(this, trainQuery, train, seat);
        } else if (order != null) {
            // The resign carries over the tickets' passengers in ticket order, so two tickets give
            // a two-passenger list and null tickets give an empty one.
            ArrayList<Passenger> passengers = new ArrayList<Passenger>();
            if (tickets != null) {
                for (Ticket ticket : tickets) {
                    passengers.add(ticket.getPassenger());
                }
            }
            TrainNavigator.openResignOrderInput(this, train, trainQuery, seat, passengers, false, null);
        } else {
            // A new booking starts with no preset passengers.
            TrainNavigator.openOrderInputForm(this, train, trainQuery, seat, null, false, null);
        }
    }
}
