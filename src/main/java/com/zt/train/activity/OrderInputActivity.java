/*
 * Order form for one train and seat, with the passengers, train and seat read from the intent. It
 * shows the train line, the seat name, a passenger list with an add row, and the total price.
 * passengers is the single list that the adapter, the price view and the submit call all read, so
 * each change to it must be followed by refreshView. New passengers come back from the picker
 * screen in onActivityResult, and tapping a listed row toggles that passenger. Submitting sends
 * the train token and passengers to the script engine and opens the new order's detail.
 */
package com.zt.train.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.Config;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.ChooseModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Order form for a chosen train and seat (extras "train", "cq", "seat", "chooseItem",
 * "passengers"): lists the passengers, whom the add-passenger row picks through
 * TrainNavigator.openSelectablePassengers ("result" under REQUEST_SELECT_PASSENGER), shows the
 * total price and submits the new order; with no passenger it asks for one, as the other order
 * forms do.
 */
public class OrderInputActivity extends ZTBaseActivity {
    /**
     * May be null; then submit sends an empty token and the train line stays as the layout left
     * it.
     */
    protected Train train;
    /**
     * Read from the "cq" extra and kept for subclasses; nothing else in this class reads it.
     */
    protected TrainQuery trainQuery;
    /**
     * A null seat gives a price of 0 and leaves the seat line unset.
     */
    protected Seat seat;
    /**
     * Read from the "chooseItem" extra and not read again in this class.
     */
    protected ChooseModel chooseItem;
    /**
     * Never replaced, only cleared and refilled, so the adapter built on it stays in step with it.
     */
    protected List<Passenger> passengers = new ArrayList<Passenger>();
    /** Seats the user picked, sent with the order. */
    protected Collection<String> orderInfo = new ArrayList<String>();
    /**
     * When false, list changes do not touch the price text, which keeps whatever was last drawn.
     */
    protected boolean needCalculatePrice = true;
    protected PassengerListView passengerListView;
    protected PassengerAdapter passengerAdapter;
    protected PriceView priceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_input);
        train = (Train) getIntent().getSerializableExtra("train");
        trainQuery = (TrainQuery) getIntent().getSerializableExtra("cq");
        seat = (Seat) getIntent().getSerializableExtra("seat");
        chooseItem = (ChooseModel) getIntent().getSerializableExtra("chooseItem");
        List<Passenger> given = (List<Passenger>) getIntent().getSerializableExtra("passengers");
        if (given != null) {
            passengers.addAll(given);
        }
        // Order matters: bindPassengerList uses the list view and price view that initViews
        // creates.
        initViews();
        bindPassengerList();
    }

    protected void initViews() {
        passengerListView = new PassengerListView(this);
        ((ViewGroup) findViewById(R.id.order_input_passengers)).addView(passengerListView);
        priceView = new PriceView((TextView) findViewById(R.id.order_input_price));
        passengerListView.addPassengerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a copy, so the picker cannot change this list before its result comes
                // back.
                TrainNavigator.openSelectablePassengers(OrderInputActivity.this, new ArrayList<Passenger>(passengers));
            }
        });
        AppViewUtil.setClickListener(this, R.id.zl_book_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list blocks submission with a toast, and no request is sent.
                if (passengers.isEmpty()) {
                    showToastMessage(getString(R.string.train_dg_select_passenger));
                    return;
                }
                // A null train sends an empty token.
                submitOrder(train == null ? "" : train.getToken(), passengers);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result typed "ZL" is taken; results with any other type are ignored.
        if (requestCode == TrainNavigator.REQUEST_SELECT_PASSENGER && resultCode == RESULT_OK && data != null
                && "ZL".equals(data.getStringExtra("type"))) {
            passengers.clear();
            // The list is replaced, not merged, so passengers left unticked in the picker drop
            // out.
            passengers.addAll((List<Passenger>) data.getSerializableExtra("result"));
            refreshView();
        }
    }

    protected void bindPassengerList() {
        // The adapter holds this same passengers list, so later changes show once refreshView
        // runs.
        passengerAdapter = new PassengerAdapter(this, passengers, R.layout.item_passenger_resign_book);
        passengerListView.setAdapter(passengerAdapter);
        showTrainInfo(train, seat);
        if (needCalculatePrice) {
            priceView.refresh();
        }
        refreshView();
    }

    protected void showTrainInfo(Train train, Seat seat) {
        if (train != null) {
            AppViewUtil.setText(this, R.id.order_input_train, train.getCode() + "  " + train.getFrom_name() + " - " + train.getTo_name());
        }
        if (seat != null) {
            AppViewUtil.setText(this, R.id.order_input_seat, seat.getName());
        }
    }

    /**
     * Rebuilds the passenger rows and the price after the list changed.
     */
    protected void refreshView() {
        // Reattaching rebuilds every row from the adapter and puts the add row last.
        passengerListView.setAdapter(passengerAdapter);
        if (needCalculatePrice) {
            priceView.refresh();
        }
    }

    protected void onPassengerSelected(Passenger passenger) {
        // contains and remove use Passenger equality, so a passenger equal to a listed one is
        // removed rather than added twice.
        if (passengers.contains(passenger)) {
            passengers.remove(passenger);
        } else {
            passengers.add(passenger);
        }
        refreshView();
    }

    protected void submitOrder(String trainScheduleBean, List<Passenger> passengers) {
        // Both callbacks close this dialog.
        showProgressDialog("正在提交订单");
        JsTrainApi.getInstance().submitOrderWithPassengers(trainScheduleBean, passengers, Config.clientType.name(), orderInfo, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order order) {
                dissmissDialog();
                // A null order only closes the dialog, and this form stays open either way.
                if (order != null) {
                    TrainNavigator.openOrderDetailV(OrderInputActivity.this, order);
                }
            }

            @Override
            public void onError(com.zt.base.business.TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        });
    }

    /**
     * Rows of the passengers, one view per passenger from the adapter, and an "add passenger" row
     * below them.
     */
    protected class PassengerListView extends LinearLayout {
        public final View addPassengerView;

        public PassengerListView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Inflated once with no parent, then added back after the rows on each setAdapter, so
            // the click listener set in initViews survives rebuilds.
            addPassengerView = LayoutInflater.from(context).inflate(R.layout.item_add, this, false);
        }

        public void setAdapter(PassengerAdapter adapter) {
            // Clearing also detaches the add row, which is why it is added again at the end.
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.createItemView(this, i));
            }
            addView(addPassengerView);
        }
    }

    /**
     * Seat price times the number of passengers.
     */
    protected class PriceView {
        private final TextView textView;

        PriceView(TextView textView) {
            this.textView = textView;
        }

        public void refresh() {
            // A seat price of 100.5 with 3 passengers gives 301.5, shown as "¥301.5". The format
            // rounds to one decimal place.
            double price = seat == null ? 0 : seat.getPrice() * passengers.size();
            textView.setText(String.format("¥%.1f", price));
        }
    }

    protected class PassengerAdapter {
        protected final LayoutInflater inflater;
        protected final List<Passenger> data;
        protected final int layoutId;

        /**
         * Keeps the list it is given rather than a copy, so it sees every change to passengers.
         */
        public PassengerAdapter(Context context, List<Passenger> data, int layoutId) {
            this.inflater = LayoutInflater.from(context);
            this.data = data;
            this.layoutId = layoutId;
        }

        public int getCount() {
            return data.size();
        }

        public Passenger getPassenger(int position) {
            return data.get(position);
        }

        public View createItemView(ViewGroup parent, final int position) {
            // A new row view is inflated on each call, and no view is reused.
            View convertView = inflater.inflate(layoutId, parent, false);
            Passenger passenger = getPassenger(position);
            AppViewUtil.setText(convertView, R.id.item_passenger_name, passenger.getName());
            AppViewUtil.setText(convertView, R.id.item_passenger_type, passenger.getTicket_type_name());
            AppViewUtil.setText(convertView, R.id.item_passenger_id, passenger.getId_no());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is built. Rows are rebuilt after every
                    // change, so it keeps matching the list.
                    onPassengerSelected(getPassenger(position));
                }
            });
            return convertView;
        }
    }
}
