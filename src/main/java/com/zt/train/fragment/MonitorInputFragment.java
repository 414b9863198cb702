/*
 * Edits a Monitor (query stations and date, train codes, seat types, passengers) and starts it.
 * The monitor comes from applyMonitorData or the "Monitor" argument, its query from the monitor,
 * the "cq" argument, or a fresh query for today. Each button opens a picker whose answer comes
 * back through onActivityResult, or receivePassengers for passengers, into the monitor; refresh
 * then redraws every button. Start sends the monitor to JsTrainApi.startMonitorWithCheck. The
 * answer either opens the pay page or stores and starts the returned monitor, then posts a change
 * event and finishes the activity.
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
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.Passenger;
import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.activity.MonitorInputActivityV2;
import com.zt.train.monitor.MonitorStore;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.ServicePayResponse;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Input of a monitor; MonitorInputActivityV2 carries the monitor over when it switches modes.
 * The form shows the monitor's query and picks its trains, seats and passengers with the pickers
 * RobTicketActivity uses (passengers come back through the activity); opened with no query (the monitor list's
 * "+"), it starts from today; its stations and date are picked with the station and date pickers. Start sends it
 * like RobTicketActivity.submitMonitor, and opens the pay page when the answer asks for payment.
 * Back (which the activity always hands to the visible fragment) closes the screen.
 */
public class MonitorInputFragment extends BaseFragment implements MonitorInputActivityV2.PassengerListReceiver,
        MonitorInputActivityV2.BackHandler {
    /**
     * Request code of the train picker; the seat, station and date pickers use the request codes
     * tested in onActivityResult.
     */
    private static final int REQUEST_TRAINS = 4353;
    /**
     * Holds every value the form edits, passengers included, so applyMonitorData replaces all of
     * them at once.
     */
    private Monitor monitor;
    private View view;

    /**
     * The monitor last applied, else the one passed in the arguments under "Monitor".
     */
    public Monitor getMonitorData() {
        // Arguments fill the field only while it is null; a monitor applied earlier stays.
        if (monitor == null && getArguments() != null) {
            monitor = (Monitor) getArguments().getSerializable("Monitor");
        }
        return monitor;
    }

    public void applyMonitorData(Monitor monitor) {
        this.monitor = monitor;
        // With no view yet, refresh returns at once, so applying before onCreateView only stores
        // the monitor.
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.train_fragment_monitor_input, container, false);
        // getMonitorData has already assigned the field when it returns non-null; only with no
        // monitor at all is a blank one made.
        if (getMonitorData() == null) {
            monitor = new Monitor();
        }
        if (monitor.getTq() == null && getArguments() != null) {
            monitor.setTq((TrainQuery) getArguments().getSerializable("cq"));
        }
        // After this step the query is never null on a fresh view, so the date, train and station
        // handlers call monitor.getTq() without checks. The default is today as yyyy-MM-dd with
        // two empty stations.
        if (monitor.getTq() == null) {
            monitor.setTq(new TrainQuery(new Station(), new Station(), DateUtil.formatDate(DateUtil.getCurrentCalendar(), "yyyy-MM-dd")));
        }
        view.findViewById(R.id.train_btn_from_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickStation(true);
            }
        });
        view.findViewById(R.id.train_btn_to_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickStation(false);
            }
        });
        view.findViewById(R.id.train_btn_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens at the query's current date; its answer arrives under
                // DATE_PICK as the Date extra "currentDate".
                BaseActivityHelper.SwitchDatePickActivity(MonitorInputFragment.this, monitor.getTq().getDate());
            }
        });
        view.findViewById(R.id.train_btn_trains).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cloud-rob form there is no null guard here, since onCreateView has
                // always set a query.
                TrainNavigator.openCloudRobSelectStationFromFragment(MonitorInputFragment.this, null, monitor.getTq(), 0,
                        codes(monitor.getTrainCodes()), null, REQUEST_TRAINS);
            }
        });
        view.findViewById(R.id.train_btn_seats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainNavigator.openSeatTypeSelectFromFragment(MonitorInputFragment.this, codes(monitor.getSeatTypes()));
            }
        });
        view.findViewById(R.id.train_btn_passengers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets a copy of the monitor's passengers, or an empty list; the pick
                // returns through the activity to receivePassengers.
                ArrayList<Passenger> passengers = monitor.getPassengers() == null
                        ? new ArrayList<Passenger>() : new ArrayList<Passenger>(monitor.getPassengers());
                TrainNavigator.openSelectablePassengers(getActivity(), passengers);
            }
        });
        view.findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMonitor();
            }
        });
        refresh();
        return view;
    }

    /**
     * Both station buttons open one picker with both current names; the flag says which end is
     * being picked. name() turns a missing station or name into "".
     */
    private void pickStation(boolean departure) {
        TrainQuery tq = monitor.getTq();
        TrainNavigator.openStationSelectFragmentDefault(this, name(tq.getFrom()), name(tq.getTo()), departure);
    }

    private static String name(Station station) {
        return station == null || station.getName() == null ? "" : station.getName();
    }

    private static HashSet<String> codes(HashSet<String> set) {
        return set == null ? new HashSet<String>() : set;
    }

    private void refresh() {
        // Runs safely before the view exists or before a monitor is set; both cases skip the
        // redraw.
        if (view == null || monitor == null) return;
        TrainQuery tq = monitor.getTq();
        ((TextView) view.findViewById(R.id.train_txt_query)).setText(tq == null
                ? "" : name(tq.getFrom()) + " - " + name(tq.getTo()) + "  " + tq.getDate());
        // Station and date buttons are redrawn only when there is a query. Stations A and B give a
        // query line "A - B" followed by two spaces and the date.
        if (tq != null) {
            ((Button) view.findViewById(R.id.train_btn_from_station)).setText(getString(R.string.train_monitor_from) + ": " + name(tq.getFrom()));
            ((Button) view.findViewById(R.id.train_btn_to_station)).setText(getString(R.string.train_monitor_to) + ": " + name(tq.getTo()));
            ((Button) view.findViewById(R.id.train_btn_date)).setText(getString(R.string.train_monitor_date) + ": " + tq.getDate());
        }
        ((Button) view.findViewById(R.id.train_btn_trains)).setText(getString(R.string.train_monitor_trains) + ": "
                + TextUtils.join(",", codes(monitor.getTrainCodes())));
        ((Button) view.findViewById(R.id.train_btn_seats)).setText(getString(R.string.train_monitor_seats) + ": "
                + TextUtils.join(",", codes(monitor.getSeatTypes())));
        List<String> names = new ArrayList<String>();
        if (monitor.getPassengers() != null) {
            for (Passenger passenger : monitor.getPassengers()) {
                // Passengers show by name, joined with commas; none gives an empty text after the
                // label.
                names.add(passenger.getName());
            }
        }
        ((Button) view.findViewById(R.id.train_btn_passengers)).setText(getString(R.string.train_monitor_passengers) + ": "
                + TextUtils.join(",", names));
    }

    @Override
    public void receivePassengers(List<?> passengers) {
        // The list is stored itself, not copied, with an unchecked cast to Passenger; later
        // changes to that list show in the monitor.
        monitor.setPassengers((List<Passenger>) passengers);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TRAINS) {
            monitor.setTrainCodes((HashSet<String>) data.getSerializableExtra("selectTrainNames"));
        } else if (requestCode == TrainNavigator.REQUEST_SEAT_TYPE_SELECT) {
            monitor.setSeatTypes((HashSet<String>) data.getSerializableExtra("selectSeatNames"));
        } else if (requestCode == TrainNavigator.REQUEST_STATION_SELECT) {
            // The station picker answers with a single extra: "fromStation" sets the departure;
            // otherwise the result is read as the arrival under "toStation".
            if (data.hasExtra("fromStation")) {
                monitor.getTq().setFrom((Station) data.getSerializableExtra("fromStation"));
            } else {
                monitor.getTq().setTo((Station) data.getSerializableExtra("toStation"));
            }
        } else if (requestCode == BaseActivityHelper.DATE_PICK) {
            // The picked Date is stored back in the same yyyy-MM-dd form the default query uses.
            monitor.getTq().setDate(DateUtil.formatDate((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd"));
        }
        refresh();
    }

    void submitMonitor() {
        // Only success is handled here; errors take ZTCallbackBase's default onError and leave the
        // form open.
        JsTrainApi.getInstance().startMonitorWithCheck(monitor, new ZTCallbackBase<MonitorStartResponse>() {
            @Override
            public void onSuccess(MonitorStartResponse data) {
                Monitor newMonitor = data.getMonitor();
                Activity activity = getActivity();
                ServicePayResponse servicePay = data.getServicePay();
                // Payment is needed only when the flag is exactly "Y" and options are present.
                // Then the new monitor rides on the pay response and is neither stored nor started
                // here. Otherwise a returned monitor is saved to MonitorStore and started at once.
                if (servicePay != null && "Y".equals(servicePay.getPayFlag()) && servicePay.getPayOptions() != null) {
                    if (activity != null) {
                        servicePay.setMonitor(newMonitor);
                        TrainNavigator.openMonitorPay(activity, servicePay, false);
                    }
                } else if (newMonitor != null) {
                    MonitorStore.getInstance().addOrUpdateMonitor(newMonitor);
                    MonitorStore.getInstance().startMonitor(newMonitor);
                }
                // The change event is posted in every success case, even when neither branch ran,
                // with 3 as its payload under the "monitor_data_changed" tag.
                EventBus.getDefault().post(Integer.valueOf(3), "monitor_data_changed");
                if (activity != null) {
                    // The screen closes whether or not the pay page opened; a detached fragment
                    // finishes nothing.
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onBack() {
        // Back closes the whole activity, not just this page.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
