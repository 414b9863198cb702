/*
 * Builds a cloud-rob order from a Monitor holding the query, train codes and seat types, plus a
 * separate passenger list. The monitor comes from applyMonitorData, from the "Monitor" argument,
 * or is created and filled from the "cq" and "trainModel" arguments. Picker results and passengers
 * returned through the activity update it, and each change calls refresh to redraw the buttons.
 * Submit turns this state into a SubmitWeltarexOrderModel in buildOrder and sends it with
 * OrderAsyncApi; success opens the order detail and closes the activity.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.BaseFragment;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.activity.MonitorInputActivityV2;
import com.zt.train.async.OrderAsyncApi;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Input of a monitor; MonitorInputActivityV2 carries the monitor over when it switches modes.
 * The cloud-rob form: the query with its trains and seats (the pickers the monitor form uses; the
 * train passed under "trainModel" is the first choice), the agency passengers (DGSelectPassengerActivity,
 * returned through the activity as "DG"), and submit as a cloud-rob order (TrainTicketApi.createOrder
 * through OrderAsyncApi), whose order number opens the order detail. Back closes the screen.
 */
public class CloudRobInputFragment extends BaseFragment implements MonitorInputActivityV2.PassengerListReceiver,
        MonitorInputActivityV2.BackHandler {
    /**
     * Request code of the train picker; onActivityResult tells it apart from the seat picker's
     * TrainNavigator.REQUEST_SEAT_TYPE_SELECT.
     */
    private static final int REQUEST_TRAINS = 4353;
    private Monitor monitor;
    private View view;
    /**
     * Passengers are kept here and not in the monitor, so applyMonitorData leaves them as they are
     * and getMonitorData does not carry them.
     */
    private ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();

    /**
     * The monitor last applied, else the one passed in the arguments under "Monitor".
     */
    public Monitor getMonitorData() {
        // The arguments are read only while the field is null, so a monitor set through
        // applyMonitorData is never replaced by the argument.
        if (monitor == null && getArguments() != null) {
            monitor = (Monitor) getArguments().getSerializable("Monitor");
        }
        return monitor;
    }

    public void applyMonitorData(Monitor monitor) {
        this.monitor = monitor;
        // Before onCreateView the view is null and refresh returns at once; the monitor is then
        // drawn when the view is built.
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.train_fragment_monitor_input, container, false);
        // getMonitorData fills the field as a side effect; a new Monitor is made only when neither
        // applyMonitorData nor the arguments supplied one.
        if (getMonitorData() == null) {
            monitor = new Monitor();
        }
        Bundle args = getArguments();
        // Arguments only fill gaps: a query or train codes already in the monitor win. Example: a
        // carried-over monitor with codes {G1} keeps them even if "trainModel" holds G2.
        if (monitor.getTq() == null && args != null) {
            monitor.setTq((TrainQuery) args.getSerializable("cq"));
        }
        Train train = args == null ? null : (Train) args.getSerializable("trainModel");
        if (monitor.getTrainCodes() == null && train != null) {
            monitor.setTrainCodes(new HashSet<String>());
            monitor.getTrainCodes().add(train.getCode());
        }
        view.findViewById(R.id.train_btn_trains).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a query the train picker has nothing to search, so the tap does nothing.
                if (monitor.getTq() != null) {
                    TrainNavigator.openCloudRobSelectStationFromFragment(CloudRobInputFragment.this, null, monitor.getTq(), 0,
                            codes(monitor.getTrainCodes()), null, REQUEST_TRAINS);
                }
            }
        });
        view.findViewById(R.id.train_btn_seats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainNavigator.openSeatTypeSelectFromFragment(CloudRobInputFragment.this, codes(monitor.getSeatTypes()));
            }
        });
        view.findViewById(R.id.train_btn_passengers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets a copy, so its changes do not touch this list; the selection
                // returns through the activity to receivePassengers, with "DG" as the mode.
                TrainNavigator.openSelectPassenger(getActivity(), new ArrayList<PassengerModel>(passengers), "DG");
            }
        });
        view.findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        refresh();
        return view;
    }

    /**
     * A null set reads as empty for joins and pickers; the monitor's own field stays null until a
     * picker returns a set.
     */
    private static HashSet<String> codes(HashSet<String> set) {
        return set == null ? new HashSet<String>() : set;
    }

    private void refresh() {
        // refresh can run before the view exists or before any monitor is set; either null just
        // skips the redraw.
        if (view == null || monitor == null) return;
        // The query line stays blank unless the query has both stations.
        TrainQuery tq = monitor.getTq();
        ((TextView) view.findViewById(R.id.train_txt_query)).setText(tq == null || tq.getFrom() == null || tq.getTo() == null
                ? "" : tq.getFrom().getName() + " - " + tq.getTo().getName() + "  " + tq.getDate());
        ((Button) view.findViewById(R.id.train_btn_trains)).setText(getString(R.string.train_monitor_trains) + ": "
                + TextUtils.join(",", codes(monitor.getTrainCodes())));
        ((Button) view.findViewById(R.id.train_btn_seats)).setText(getString(R.string.train_monitor_seats) + ": "
                + TextUtils.join(",", codes(monitor.getSeatTypes())));
        // Sets are joined with commas after their label. Codes G1 and G3 give "G1,G3" in HashSet
        // order, not in pick order.
        List<String> names = new ArrayList<String>();
        for (PassengerModel passenger : passengers) {
            names.add(passenger.getPassengerName());
        }
        ((Button) view.findViewById(R.id.train_btn_passengers)).setText(getString(R.string.train_monitor_passengers) + ": "
                + TextUtils.join(",", names));
    }

    @Override
    public void receivePassengers(List<?> passengers) {
        // The cast expects PassengerModel items; the copy keeps the activity's list separate from
        // this one.
        this.passengers = new ArrayList<PassengerModel>((List<PassengerModel>) passengers);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the monitor unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TRAINS) {
            // The returned set replaces the old one whole; a missing extra stores null, which
            // codes() later reads as empty.
            monitor.setTrainCodes((HashSet<String>) data.getSerializableExtra("selectTrainNames"));
        } else if (requestCode == TrainNavigator.REQUEST_SEAT_TYPE_SELECT) {
            monitor.setSeatTypes((HashSet<String>) data.getSerializableExtra("selectSeatNames"));
        }
        refresh();
    }

    /**
     * The order as createOrder sends it: train, date, stations, seat, ticket count and the first
     * passenger as contact.
     */
    public SubmitWeltarexOrderModel buildOrder() {
        // Each field has a fallback: no codes give empty strings, and no query leaves date and
        // stations unset. With passengers A and B the ticket count is "2", and A's name and mobile
        // become the contact.
        SubmitWeltarexOrderModel order = new SubmitWeltarexOrderModel();
        TrainQuery tq = monitor.getTq();
        order.setTrainNumber(TextUtils.join(",", codes(monitor.getTrainCodes())));
        order.setSeatName(TextUtils.join(",", codes(monitor.getSeatTypes())));
        if (tq != null) {
            order.setFromDate(tq.getDate());
            order.setFromName(tq.getFrom() == null ? null : tq.getFrom().getName());
            order.setToName(tq.getTo() == null ? null : tq.getTo().getName());
        }
        order.setTicketNum(String.valueOf(passengers.size()));
        if (!passengers.isEmpty()) {
            order.setContacts(passengers.get(0).getPassengerName());
            order.setUserMobile(passengers.get(0).getMobile());
        }
        return order;
    }

    void submitOrder() {
        new OrderAsyncApi().submitWeltarexOrder(buildOrder(), new BaseApiImpl.IPostListener<ApiReturnValue<HashMap<String, String>>>() {
            @Override
            public void post(ApiReturnValue<HashMap<String, String>> value) {
                Activity activity = getActivity();
                // The answer may arrive after the fragment has left its activity; then, or on a
                // null answer, nothing happens.
                if (activity == null || value == null) return;
                if (value.isOk() && value.getReturnValue() != null) {
                    // The order number is read from the return map under "orderNumber". The form's
                    // activity is finished right after opening the detail.
                    TrainNavigator.openOrderDetailFull(activity, true, value.getReturnValue().get("orderNumber"), 0);
                    activity.finish();
                } else {
                    // A failed answer keeps the form open and shows the server's message.
                    showToast(value.getMessage());
                }
            }
        });
    }

    @Override
    public void onBack() {
        // Back closes the whole hosting activity; once the fragment is detached, getActivity is
        // null and nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
