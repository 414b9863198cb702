package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.galmera.flight.model.Flight;
import com.galmera.flight.uc.flightlistdatefilterview.FlightListTimeFilterView;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;

import java.util.List;

/**
 * The one-way list's quick time filter row: the lowest price of each departure slot (the adapter's
 * time labels). Picking a slot or resetting goes to the list; closing hides the row.
 */
public class FlightListTimeFilterViewHolder extends ParentViewHolder {

    private final FlightListTimeFilterView filterView;

    public FlightListTimeFilterViewHolder(View itemView, String[] timeLabels, final FlightListActionListener listener) {
        super(itemView);
        filterView = (FlightListTimeFilterView) itemView.findViewById(R.id.flight_list_time_filter_view);
        filterView.setViewByNodeList(timeLabels);
        filterView.setDateFilterListener(new FlightListTimeFilterView.DateFilterListener() {
            @Override
            public void onReset() {
                if (listener != null) {
                    listener.onTimeFilterReset();
                }
            }

            @Override
            public void onTimeSelected(int position) {
                if (listener != null) {
                    listener.onTimeFilterClick(position);
                }
            }

            @Override
            public void onClose() {
                filterView.setVisibility(View.GONE);
            }
        });
    }

    /** All flights of the list (not only the shown slot) and the chosen slot (-1: none). */
    public void bind(List<Flight> flights, int selectedIndex) {
        filterView.setVisibility(View.VISIBLE);
        if (flights != null && !flights.isEmpty()) {
            filterView.bindDepartDateDesc(flights.get(0).getDptTime());
        }
        filterView.notifySelectedPosition(selectedIndex);
        if (flights != null) {
            filterView.setPriceListByFlightList(flights);
        }
    }
}
