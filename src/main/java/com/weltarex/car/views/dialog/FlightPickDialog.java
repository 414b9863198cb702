/*
 * Builds a plain dialog listing FlightPickItem rows in a vertical LinearLayout wrapped in a
 * ScrollView. Each row shows cities over times; tapping one dismisses the dialog, then passes the
 * row's position in the given list to the listener, which may be set at any time before the tap.
 */
package com.weltarex.car.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Choice among the flights of one number on a day (a number flown on several legs): one row per flight (cities,
 * departure and arrival time); a tap tells the listener the row's index and closes the dialog.
 */
public class FlightPickDialog extends Dialog {

    /**
     * Immutable row data; the four strings are shown as given, and a null shows as the text null.
     */
    public static class FlightPickItem {
        public final String departCity;
        public final String arriveCity;
        public final String departTime;
        public final String arrivalTime;

        public FlightPickItem(String departCity, String arriveCity, String departTime, String arrivalTime) {
            this.departCity = departCity;
            this.arriveCity = arriveCity;
            this.departTime = departTime;
            this.arrivalTime = arrivalTime;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    private final List<FlightPickItem> items;
    private OnItemSelectListener listener;

    public FlightPickDialog(Context context, List<FlightPickItem> items) {
        super(context);
        // Kept as given; rows are built from it in onCreate, when the dialog is first shown.
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: density 2.625 gives 42.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            FlightPickItem item = items.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.departCity + " - " + item.arriveCity + "\n" + item.departTime + " - " + item.arrivalTime);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the dialog closes even if the
                    // listener throws.
                    dismiss();
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            list.addView(row);
        }
        // A ScrollView takes one child, hence the LinearLayout wrapper; long lists scroll.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        setContentView(scroll);
    }
}
