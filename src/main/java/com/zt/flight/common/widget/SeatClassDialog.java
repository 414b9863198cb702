package com.zt.flight.common.widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The cabin class choice of the flight home's international search: a list of the classes; the chosen index goes
 * to the listener (the index is the query's cabin grade order: economy, business, first — as GlobalFlightGrade
 * numbers them 1..3).
 */
public class SeatClassDialog {

    public static final String[] seatClassNames = {"经济舱", "商务舱", "头等舱"};

    public interface OnSeatClassSelectedListener {
        void onSeatClassSelected(int index);
    }

    private final Activity activity;
    private final OnSeatClassSelectedListener listener;

    public SeatClassDialog(Activity activity, OnSeatClassSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public AlertDialog showDialog() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setItems(seatClassNames, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSeatClassSelected(which);
                    }
                })
                .show();
    }
}
